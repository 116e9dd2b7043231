/*
 * Guide step that shows a ViewPager2 of ProModeGuideInfo pages, built from a list, with a page
 * indicator linked to it. offsetMargin adds 10 dp below the focused view's placement and fixes the
 * side margins. onLayoutInflated then finds the pager and indicator in the inflated
 * guide_pro_mode_page layout, gives the pager its adapter, sets the indicator's style, sizes and
 * colors, and links the two.
 */
package com.hello.sandbox.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.hello.miheapp.R;
import com.hello.sandbox.common.util.MetricsUtil;
import com.hello.sandbox.profile.owner.ui.guide.ProModeGuideAdapter;
import com.hello.sandbox.profile.owner.ui.guide.ProModeGuideInfo;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;

import com.app.hubert.guide.core.Controller;

import com.app.hubert.guide.model.RelativeGuide;

import indicator.IndicatorConfig;

import app.security.SecurityHelper;

import top.drararen.blackboxa.app.App;

public class ProModeHomeGuideView extends RelativeGuide {

    /**
     * Set only by the list constructor; it supplies the pager's pages.
     */
    private ArrayList<ProModeGuideInfo> list;

    private IndicatorView indicatorView;
    private ViewPager2 viewPager2;

    public ProModeHomeGuideView(int layoutRes, int dimming) {
        super(layoutRes, dimming);
    }

    public ProModeHomeGuideView(ArrayList<ProModeGuideInfo> list, int dimming) {
        this(R.layout.guide_pro_mode_page, dimming);
        this.list = list;
    }

    public ProModeHomeGuideView(int layoutRes, int dimming, int backgroundColor) {
        super(layoutRes, dimming, backgroundColor);
    }

    @Override
    public void offsetMargin(MarginInfo margins, ViewGroup parent, View focusView) {
        super.offsetMargin(margins, parent, focusView);
        // bottom is increased, but left and right are overwritten with 10 dp, replacing whatever
        // the base class computed for them.
        margins.bottom += MetricsUtil.dp(10);
        margins.left = MetricsUtil.dp(10);
        margins.right = MetricsUtil.dp(10);
    }


    @Override
    public void onLayoutInflated(View contentView, Controller guideStep) {
        super.onLayoutInflated(contentView, guideStep);

        viewPager2 = contentView.findViewById(R.id.viewPager2);
        // The pager receives its adapter before the indicator is linked to it below.
        viewPager2.setAdapter(new ProModeGuideAdapter(list));

        indicatorView = contentView.findViewById(R.id.indicator_view);
        int normalColor = ContextCompat.getColor(App.appContext, R.color.indicator_normal);
        int selectedColor = ContextCompat.getColor(App.appContext, R.color.indicator_selected);
        IndicatorConfig options = indicatorView.getIndicatorOptions();
        options.indicatorStyle = 0;
        // The gap goes through SecurityHelper while the sizes go through MetricsUtil. Normal and
        // checked sliders share one 6 dp width, so they differ only in the indicator_normal and
        // indicator_selected colors.
        options.sliderGap = SecurityHelper.dpToPx(5.0F);
        options.sliderHeight = MetricsUtil.dp(6.0F);
        float sliderWidth = MetricsUtil.dp(6.0F);
        options.normalSliderWidth = sliderWidth;
        options.checkedSliderWidth = sliderWidth;
        options.slideMode = 2;
        options.normalSliderColor = normalColor;
        options.checkedSliderColor = selectedColor;
        indicatorView.setOrientation(0);
        // All options are filled in before the indicator is linked to the pager.
        indicatorView.setupWithViewPager(viewPager2);
    }
}
