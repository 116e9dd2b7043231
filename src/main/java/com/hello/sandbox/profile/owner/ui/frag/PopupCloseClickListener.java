package com.hello.sandbox.profile.owner.ui.frag;

import android.view.View;

import com.hello.sandbox.view.FakeHomeView;

/**
 * Click handler of FakeHomeView's tabs: kind 9 selects the tool kit tab, kind 11 the home tab.
 */
public class PopupCloseClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public PopupCloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 9) {
            FakeHomeView.selectToolKitTab((FakeHomeView) target, v);
        } else if (kind == 11) {
            FakeHomeView.selectHomeTab((FakeHomeView) target, v);
        }
    }
}
