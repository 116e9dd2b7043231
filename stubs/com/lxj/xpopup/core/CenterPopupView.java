// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): a popup centred on the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    public final FrameLayout centerPopupContainer = getPopupContainer();

    public CenterPopupView(Context context) {
        super(context);
    }
}
