package com.hello.sandbox.profile.owner.ui.frag;

import android.view.View;

import com.hello.sandbox.view.FakeHomeView;

/**
 * Click handler of FakeHomeView's tabs; kind 11 selects the home tab.
 */
public final class PopupCloseClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public PopupCloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 11) {
            FakeHomeView.selectHomeTab((FakeHomeView) target, v);
        }
    }
}
