/*
 * Guide step whose content is laid out relative to a focused view and pushed 10 dp further down.
 * Built from a title string, it uses the guide_page_title layout and fills that title in.
 */
package com.hello.sandbox.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hello.miheapp.R;
import com.hello.sandbox.common.util.MetricsUtil;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.RelativeGuide;

public class HomeGuideView extends RelativeGuide {

    private String title;

    public HomeGuideView(int layoutRes, int dimming) {
        super(layoutRes, dimming);
    }

    public HomeGuideView(String title, int dimming) {
        this(R.layout.guide_page_title, dimming);
        this.title = title;
    }

    public HomeGuideView(int layoutRes, int dimming, int backgroundColor) {
        super(layoutRes, dimming, backgroundColor);
    }

    @Override
    public void offsetMargin(MarginInfo margins, ViewGroup parent, View focusView) {
        super.offsetMargin(margins, parent, focusView);
        margins.top += MetricsUtil.dp(10);
    }


    @Override
    public void onLayoutInflated(View contentView, Controller guideStep) {
        super.onLayoutInflated(contentView, guideStep);
        // Only the title constructor sets title, so steps built with the other constructors leave
        // the inflated layout's text unchanged.
        if (!TextUtils.isEmpty(title)) {
            TextView textView = contentView.findViewById(com.hello.sandbox.R.id.title);
            textView.setText(title);
        }
    }
}
