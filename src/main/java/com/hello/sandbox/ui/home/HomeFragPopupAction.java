/*
 * Runnable chosen by kind: 0 runs HomeFrag's confirm-popup callback and any other value runs
 * InstallPromptPopup's no-space cancel handler. firstInstance and secondInstance hold these two
 * cases for reuse.
 */
package com.hello.sandbox.ui.home;

import com.hello.sandbox.ui.search.InstallPromptPopup;

public final class HomeFragPopupAction implements Runnable {
    public static final HomeFragPopupAction firstInstance = new HomeFragPopupAction(0);
    public static final HomeFragPopupAction secondInstance = new HomeFragPopupAction(1);
    public final int kind;

    public HomeFragPopupAction(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeFrag.runConfirmPopupCallback();
                return;
            default:
                InstallPromptPopup.onNoSpaceCancel();
                return;
        }
    }
}
