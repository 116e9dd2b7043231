/*
 * Runnable that dispatches on kind to one static task on several screens. Kind 0 runs the MeFrag
 * task, 1 runs the HideRatingAct rating task, 2 runs the install prompt's incompatible-cancel
 * handler, 3 runs the SearchListActivity search task, and any other value calls
 * TestToolFragment.doNothing. The five shared instances hold kinds 0 to 4, one per branch, so
 * callers reuse them instead of allocating.
 */
package com.hello.sandbox.ui.home;

import com.hello.sandbox.ui.rating.HideRatingAct;
import com.hello.sandbox.ui.search.InstallPromptPopup;
import com.hello.sandbox.ui.search.SearchListActivity;
import com.hello.sandbox.ui.setting.TestToolFragment;

public final class SettingsActionTask implements Runnable {
    public static final SettingsActionTask firstInstance = new SettingsActionTask(0);
    public static final SettingsActionTask secondInstance = new SettingsActionTask(1);
    public static final SettingsActionTask thirdInstance = new SettingsActionTask(2);
    public static final SettingsActionTask fourthInstance = new SettingsActionTask(3);
    public static final SettingsActionTask fifthInstance = new SettingsActionTask(4);
    public final int kind;

    public SettingsActionTask(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MeFrag.runMeTask();
                return;
            case 1:
                HideRatingAct.runRatingTask();
                return;
            case 2:
                InstallPromptPopup.onIncompatibleCancel();
                return;
            case 3:
                SearchListActivity.runSearchTask();
                return;
            // Kind 4, fifthInstance, and any other value not matched above land here.
            default:
                TestToolFragment.doNothing();
                return;
        }
    }
}
