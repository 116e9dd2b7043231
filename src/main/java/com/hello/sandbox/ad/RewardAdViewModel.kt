/*
 * Loads and shows a rewarded video ad through TTAdSdk and reports its life cycle to analytics.
 * loadRewardVideoAd asks the SDK for an ad and publishes the result in rewardVideoAd, or null on
 * failure. The caller then passes a non-null ad to showRewardVideoAd, which attaches an
 * interaction listener and then displays the ad. That listener saves the show time, sends exposure
 * and click events, and sets reward to true. Every analytics event carries adFrom.
 */
package com.hello.sandbox.ad

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.hello.sandbox.ad.AdSdkTool.format
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.util.Log
import org.json.JSONObject
import top.drararen.blackboxa.view.base.BaseViewModel

/**
 * The constructor is private, so instances come only from newViewModel, and adFrom stays fixed for
 * the life of the instance.
 */
class RewardAdViewModel private constructor(val adFrom: String) : BaseViewModel() {

    /**
     * Holds the latest loaded ad, or null after a load error; nothing here clears it once the ad
     * has been shown.
     */
    val rewardVideoAd = MutableLiveData<TTRewardVideoAd?>()
    /**
     * Receives true when the SDK reports a granted reward; nothing in this class sets it back to
     * false.
     */
    val reward = MutableLiveData<Boolean>()

    fun loadRewardVideoAd(
        context: Context,
        codeId: String
    ) {
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setBidNotify(true)
                    .build()
            )
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        // Loading is asynchronous, so the ad_request event below is sent as soon as the request is
        // made, before any callback and whatever the outcome.
        TTAdSdk.getAdManager().createAdNative(context)
            .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(p0: Int, p1: String) {
                    Log.d(TAG, "onError")
                    // postValue can be called from any thread; observers get the value on the main
                    // thread, and if several posts arrive before delivery only the last is seen.
                    rewardVideoAd.postValue(null)
                }

                override fun onRewardVideoAdLoad(p0: TTRewardVideoAd) {
                    Log.d(TAG, "onRewardVideoAdLoad")
                    rewardVideoAd.postValue(p0)

                    // eCPM details are only logged, and each one is skipped when the mediation
                    // manager or its value is null.
                    p0.mediationManager?.showEcpm
                        ?.let {
                            AdSdkTool.logECPMInfo("showEcpm", it)
                        }

                    p0.mediationManager?.bestEcpm
                        ?.let {
                            AdSdkTool.logECPMInfo("bestEcpm", it)
                        }
                }

                override fun onRewardVideoCached() {
                    Log.d(TAG, "onRewardVideoCached")
                }

                override fun onRewardVideoCached(p0: TTRewardVideoAd) {
                    Log.d(TAG, "onRewardVideoCached p0")
                    // Both this callback and onRewardVideoAdLoad post the ad, so an observer can
                    // receive the same ad twice.
                    rewardVideoAd.postValue(p0)

                    p0.mediationManager?.showEcpm
                        ?.let {
                            AdSdkTool.logECPMInfo("showEcpm p0", it)
                        }

                    p0.mediationManager?.bestEcpm
                        ?.let {
                            AdSdkTool.logECPMInfo("bestEcpm p0", it)
                        }
                }
            })
        // 埋点
        SensorsAnalyticsSdkHelper.getInstance()
            .trackMC(
                "ad_request", JSONObject().put("ad_from", adFrom)
            )
    }

    fun showRewardVideoAd(
        rewardVideoAd: TTRewardVideoAd,
        act: Activity,
        adSlot: String,
        adSlotTag: String
    ) {
        rewardVideoAd.setRewardAdInteractionListener(object :
            TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                Log.d(TAG, "onAdShow")
                //保存广告展示时间
                ADHelper.saveAdShowTime(adSlot, adSlotTag)
                // 埋点
                SensorsAnalyticsSdkHelper.getInstance()
                    .trackMV(
                        "ad_exposure", JSONObject().put("ad_from", adFrom).apply {
                            // ad_info is added only when formatting the shown eCPM gives a
                            // non-empty string, so a missing manager or eCPM leaves the key out.
                            val adInfo = rewardVideoAd.mediationManager?.showEcpm
                                ?.format()
                            if (!adInfo.isNullOrEmpty()) {
                                Log.d(TAG, adInfo)
                                put("ad_info", adInfo)
                            }
                        }
                    )
            }

            override fun onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick")
                // 埋点
                SensorsAnalyticsSdkHelper.getInstance()
                    .trackMC(
                        "ad_clicks", JSONObject().put("ad_from", adFrom)
                    )
            }

            override fun onAdClose() {
                Log.d(TAG, "onAdClose")
            }

            override fun onVideoComplete() {
                Log.d(TAG, "onVideoComplete")
            }

            override fun onVideoError() {
                Log.d(TAG, "onVideoError")
            }

            override fun onRewardVerify(
                p0: Boolean,
                p1: Int,
                p2: String?,
                p3: Int,
                p4: String?
            ) {
                Log.d(TAG, "onRewardVerify")
                // A false first argument posts nothing; onRewardArrived below posts the same
                // value, so a single reward can reach observers twice.
                if (p0) {
                    reward.postValue(true)
                }
            }

            override fun onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo")
            }

            override fun onRewardArrived(p0: Boolean, p1: Int, p2: Bundle?) {
                Log.d(TAG, "onRewardArrived")
                if (p0) {
                    reward.postValue(true)
                }
            }
        })
        // The listener is set before this call so that callbacks from this display reach it.
        rewardVideoAd.showRewardVideoAd(act)
    }

    companion object {
        const val TAG = "RewardAd"

        /**
         * ViewModelProvider returns the instance already stored for owner, so the factory runs
         * only on the first call. A later adFrom is then ignored: calling with "a" and then "b" on
         * one owner still gives adFrom "a".
         */
        fun newViewModel(owner: ViewModelStoreOwner, adFrom: String): RewardAdViewModel {
            return ViewModelProvider(owner, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass and always builds this class; the unchecked
                    // cast holds because get asks only for RewardAdViewModel.
                    return RewardAdViewModel(adFrom) as T
                }
            }).get(RewardAdViewModel::class.java)
        }
    }
}
