// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): the loading popup, a spinner
// with an optional title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class LoadingPopupView extends CenterPopupView {
    /** Padding of the box, in dp. */
    public static int d = 20;
    /** The spinner. */
    public View a;
    /** The title. */
    public TextView b;
    /** The space between spinner and title. */
    public View c;
    private CharSequence title;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (b != null) {
            b.setText(title);
            XPopupUtils.r(b, !TextUtils.isEmpty(title));
            XPopupUtils.r(c, !TextUtils.isEmpty(title));
        }
        return this;
    }

    /**
     * Builds the box in code around a plain ProgressBar, where XPopup inflates its own loading
     * layout; the setTitle call at the end applies a title set before the first show.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        int pad = XPopupUtils.dp2px(context, d);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(XPopupUtils.dp2px(context, 10));
        box.setBackground(bg);
        a = new ProgressBar(context);
        box.addView(a);
        c = new View(context);
        box.addView(c, new LinearLayout.LayoutParams(1, XPopupUtils.dp2px(context, 12)));
        b = new TextView(context);
        b.setTextColor(Color.WHITE);
        box.addView(b);
        centerPopupContainer.addView(box);
        setTitle(title);
    }
}
