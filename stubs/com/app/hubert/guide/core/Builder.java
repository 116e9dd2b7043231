// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): sets up a guide and shows it
// when its label has been shown fewer than showCount times (counts kept in the prefs file
// "NewbieGuide").
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    static final String PREFS_NAME = "NewbieGuide";

    final Activity activity;
    final List<GuidePage> pages = new ArrayList<>();
    public String label;
    public boolean alwaysShow;
    public int showCount = 1;
    public OnGuideChangedListener listener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int shown = prefs.getInt(label, 0);
        if (alwaysShow || shown < showCount) {
            prefs.edit().putInt(label, shown + 1).apply();
            controller.show();
        }
        return controller;
    }
}
