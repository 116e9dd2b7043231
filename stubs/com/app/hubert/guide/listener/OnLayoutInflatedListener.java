// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): told when a guide
// page's layout is inflated.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.GuideController;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, GuideController controller);
}
