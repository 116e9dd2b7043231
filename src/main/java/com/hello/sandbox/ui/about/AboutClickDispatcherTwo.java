/*
 * A second shared click listener that works like AboutClickDispatcherOne, for a different set of
 * screens. The constructor stores a target and an index. On each click the index picks a screen
 * class, the target is cast to that class and passed with the view to its static handler. Indices
 * 0 to 7 each name one handler, and any other value goes to MainActivity's handler.
 */
package com.hello.sandbox.ui.about;

import android.view.View;

import com.hello.sandbox.ui.file.FileManagerActivity;
import com.hello.sandbox.ui.guide.SwitchBasicModeGuidePopup;
import com.hello.sandbox.ui.home.BaseHomeFrag;
import com.hello.sandbox.ui.home.HomeAct;
import com.hello.sandbox.ui.screen.ScreenOrientationActivity;
import com.hello.sandbox.ui.search.SearchListActivity;
import com.hello.sandbox.view.ProModeSupportPopup;

import top.drararen.blackboxa.view.main.MainActivity;

// Shared click listener; index selects which screen's handler receives the click.
public final class AboutClickDispatcherTwo implements View.OnClickListener {
    /**
     * Chosen at construction and never changed, so each listener instance always calls the same
     * handler.
     */
    public final int index;
    /**
     * Cast to the class selected by index on every click; if the types disagree,
     * ClassCastException is thrown at click time, not at construction.
     */
    public final Object target;

    public AboutClickDispatcherTwo(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AboutAct.onSecondaryViewClick((AboutAct) this.target, view);
                return;
            case 1:
                FileManagerActivity.onBackClicked((FileManagerActivity) this.target, view);
                return;
            case 2:
                SwitchBasicModeGuidePopup.onCancelClick((SwitchBasicModeGuidePopup) this.target, view);
                return;
            case 3:
                BaseHomeFrag.onSetSecretClick((BaseHomeFrag) this.target, view);
                return;
            case 4:
                HomeAct.invokeToolKitClick((HomeAct) this.target, view);
                return;
            case 5:
                ScreenOrientationActivity.onViewClick((ScreenOrientationActivity) this.target, view);
                return;
            case 6:
                SearchListActivity.onViewClick((SearchListActivity) this.target, view);
                return;
            case 7:
                ProModeSupportPopup.clickUseBaseMode((ProModeSupportPopup) this.target, view);
                return;
            // Covers index 8 and any other value outside 0 to 7, so a wrong index here still
            // reaches MainActivity without failing.
            default:
                MainActivity.onViewClick((MainActivity) this.target, view);
                return;
        }
    }
}
