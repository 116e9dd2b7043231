// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): told when a guide
// shows and when it is removed.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.GuideController;

public interface GuideChangeListener {
    void onShowed(GuideController controller);

    void onRemoved(GuideController controller);
}
