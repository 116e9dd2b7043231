// Stand-in for the CSJ (Pangle) ad SDK, which is not served: no ad ever fills.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Starts (it has nothing to start) and hands out loaders that answer every request with "no fill"
 * through the listener they are given, on the main thread.
 */
public final class TTAdSdk {
    static final String TAG = "TTAdSdk";
    static final int NO_FILL = 20001;
    static final String NO_FILL_MSG = "no fill";

    private static TTAdConfig config;
    private static boolean started;

    private static final TTAdManager AD_MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoFillAdNative();
        }
    };

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        Log.d(TAG, "init " + (adConfig == null ? null : adConfig.getAppId()));
    }

    public static void start(Callback callback) {
        if (config == null) {
            post(() -> callback.fail(4000, "not initialised"));
            return;
        }
        started = true;
        post(callback::success);
    }

    public static boolean isSdkReady() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
