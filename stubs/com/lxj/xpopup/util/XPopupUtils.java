// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): the size helpers its callers use.
package com.lxj.xpopup.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** Width of the app's window in px. */
    public static int m(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the screen in px. */
    public static int l(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height of the status bar in px. */
    public static int n() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Shows the view, or takes it out of the layout. */
    public static void r(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
