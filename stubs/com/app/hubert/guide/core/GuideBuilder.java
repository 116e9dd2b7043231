// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): builds a guide of
// pages for an activity and shows it at most showCount times per label (counts kept in the prefs
// file "NewbieGuide" under the label), unless alwaysShow.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.hubert.guide.listener.GuideChangeListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public String label;
    public boolean alwaysShow;
    public int showCount = 1;
    public GuideChangeListener listener;

    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /** Shows the first page, unless the label was shown enough; the controller removes it. */
    public GuideController show() {
        GuideController controller = new GuideController(activity, pages, listener);
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int shown = prefs.getInt(label, 0);
        if (pages.isEmpty() || (!alwaysShow && shown >= showCount)) {
            return controller;
        }
        prefs.edit().putInt(label, shown + 1).apply();
        controller.show();
        return controller;
    }
}
