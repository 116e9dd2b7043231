/*
 * One click listener class serves several screens: each instance is built with a target object and
 * a fixed index. onClick casts the target to the class that index stands for and calls that
 * class's static click handler with the clicked view. Any index outside 0 to 5 falls through to
 * the HandleAppPopup handler.
 */
package com.hello.sandbox.ui.about;

import android.view.View;

import com.hello.sandbox.ui.appIcon.ChangeAppIconPopup;
import com.hello.sandbox.ui.file.FileManagerActivity;
import com.hello.sandbox.ui.file.FileSelectActivity;
import com.hello.sandbox.ui.guide.SwitchProModeStepGuidePopup;
import com.hello.sandbox.ui.password.SettingPasswordActivity;
import com.hello.sandbox.view.HandleAppPopup;

// Shared click listener; index selects which screen's handler receives the click.
public final class AboutClickDispatcherOne implements View.OnClickListener {
    /**
     * Fixed when the listener is built and read on every click to pick the branch, so one instance
     * always routes to the same handler.
     */
    public final int index;
    /**
     * Must be an instance of the class matching index, because onClick casts it; a mismatch throws
     * ClassCastException only when the view is clicked.
     */
    public final Object target;

    public AboutClickDispatcherOne(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AboutAct.onPrimaryViewClick((AboutAct) this.target, view);
                return;
            case 1:
                ChangeAppIconPopup.onViewClick((ChangeAppIconPopup) this.target, view);
                return;
            case 2:
                FileManagerActivity.onExportOutClicked((FileManagerActivity) this.target, view);
                return;
            case 3:
                FileSelectActivity.onViewClick((FileSelectActivity) this.target, view);
                return;
            case 4:
                SwitchProModeStepGuidePopup.onStepCloseClick((SwitchProModeStepGuidePopup) this.target, view);
                return;
            case 5:
                SettingPasswordActivity.onViewClick((SettingPasswordActivity) this.target, view);
                return;
            // Reached for 6 and for every other value outside 0 to 5, negatives included.
            default:
                HandleAppPopup.onViewClick((HandleAppPopup) this.target, view);
                return;
        }
    }
}
