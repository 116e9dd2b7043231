// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): a shown guide;
// puts its pages one after the other over the activity's content and removes them.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.GuideChangeListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class GuideController {
    private final Activity activity;
    private final List<GuidePage> pages;
    private final GuideChangeListener listener;
    private FrameLayout parent;
    private GuideLayout current;
    private int index;
    private boolean showing;

    GuideController(Activity activity, List<GuidePage> pages, GuideChangeListener listener) {
        this.activity = activity;
        this.pages = pages;
        this.listener = listener;
    }

    void show() {
        parent = activity.findViewById(android.R.id.content);
        showing = true;
        showPage(0);
        if (listener != null) {
            listener.onShowed(this);
        }
    }

    private void showPage(int i) {
        if (current != null) {
            parent.removeView(current);
        }
        index = i;
        current = new GuideLayout(activity, this, pages.get(i), parent.getWidth(), parent.getHeight());
        parent.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Ends the page shown: the next one follows, after the last the guide is removed. */
    void dismissPage() {
        if (!showing) {
            return;
        }
        if (index + 1 < pages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        parent.removeView(current);
        current = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }
}
