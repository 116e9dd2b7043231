// Stand-in for the CSJ (Pangle) ad SDK, which is not served: no ad ever fills.
package com.bytedance.sdk.openadsdk;

import android.util.Log;

/**
 * Every load ends in the listener's failure callback, never with an ad.
 */
final class NoFillAdNative implements TTAdNative {

    private static void log(String kind, AdSlot slot) {
        Log.d(TTAdSdk.TAG, kind + " " + slot.getCodeId() + ": " + TTAdSdk.NO_FILL_MSG);
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        log("full screen video", slot);
        TTAdSdk.post(() -> listener.onError(TTAdSdk.NO_FILL, TTAdSdk.NO_FILL_MSG));
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        log("reward video", slot);
        TTAdSdk.post(() -> listener.onError(TTAdSdk.NO_FILL, TTAdSdk.NO_FILL_MSG));
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        log("feed", slot);
        TTAdSdk.post(() -> listener.onError(TTAdSdk.NO_FILL, TTAdSdk.NO_FILL_MSG));
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        log("splash", slot);
        TTAdSdk.post(() -> listener.onSplashLoadFail(new CSJAdError(TTAdSdk.NO_FILL, TTAdSdk.NO_FILL_MSG)));
    }
}
