// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): a popup at the bottom of the
// screen, as wide as the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    public final FrameLayout bottomPopupContainer = getPopupContainer();

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
