// Stand-in for the Tencent GDT ad SDK, which is not served: no ad ever fills.
package com.qq.e.comm.managers;

public final class GDTAdSdk {

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
