/*
 * Runnable that calls one of two static HomeFrag callbacks chosen by kind: 0 runs the stop-apk
 * callback and any other value runs the uninstall-apk callback. The two shared instances cover
 * both cases, so callers reuse them instead of allocating.
 */
package com.hello.sandbox.ui.home;

public final class HomeFragAction implements Runnable {
    public static final HomeFragAction firstInstance = new HomeFragAction(0);
    public static final HomeFragAction secondInstance = new HomeFragAction(1);
    public final int kind;

    public HomeFragAction(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeFrag.runStopApkCallback();
                return;
            default:
                HomeFrag.runUnInstallApkCallback();
                return;
        }
    }
}
