// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): shows the pages of a guide one
// after the other over the activity's content, and removes the guide.
package com.app.hubert.guide.core;

import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private final Builder builder;
    private GuideLayout current;
    private int index = -1;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        if (builder.pages.isEmpty()) {
            return;
        }
        showing = true;
        showPage(0);
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    /** Moves on to the next page, or removes the guide after the last one. */
    public void showNextPage() {
        if (index + 1 < builder.pages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    private void showPage(int i) {
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        if (current != null) {
            content.removeView(current);
        }
        index = i;
        GuidePage page = builder.pages.get(i);
        current = new GuideLayout(builder.activity, page, this, content);
        content.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }
}
