package com.hello.sandbox.ui.home;

import appinfo.InstalledAppInfo;

public final class HomeFragTask implements Runnable {
    public final int kind;
    public final HomeFrag instance;
    public final InstalledAppInfo info;

    /**
     * Argument order selects the action: (info, frag) stops the app and (frag, info) clears its
     * data, so swapping the arguments changes behaviour.
     */
    public HomeFragTask(InstalledAppInfo installedAppInfo, HomeFrag homeFrag) {
        this.kind = 0;
        this.info = installedAppInfo;
        this.instance = homeFrag;
    }

    public HomeFragTask(HomeFrag homeFrag, InstalledAppInfo installedAppInfo) {
        this.kind = 1;
        this.instance = homeFrag;
        this.info = installedAppInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.instance.runStopApkWithInfo(this.info);
                return;
            default:
                this.instance.runClearApkWithInfo(this.info);
                return;
        }
    }
}
