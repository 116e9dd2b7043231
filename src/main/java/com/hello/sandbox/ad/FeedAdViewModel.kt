/*
 * Keeps a small pool of rendered feed ads that callers take one at a time. getFeedAd removes the
 * oldest cached ad. When cached plus pending ads fall below three, it also starts a load on the UI
 * scope. loadAd wraps the SDK feed callback in a coroutine, and renderAdView wraps the express
 * render callback. Each rendered ad is cached, and each miss lowers the pending count. Two
 * LiveData streams report that an ad was cached and that the user disliked a given ad. Cached ads
 * are destroyed when the view model is cleared.
 */
package com.hello.sandbox.ad

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.hello.sandbox.ad.AdSdkTool.format
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.UIUtils
import com.qq.e.ads.cfg.VideoOption
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import top.drararen.blackboxa.view.base.BaseViewModel

open class FeedAdViewModel : BaseViewModel() {
    /**
     * Receives true each time an ad is added to the cache. postValue allows this from any thread.
     */
    val tTFeedAdLoadDoneObserver = MutableLiveData<Boolean>()
    /**
     * Carries the ad for which the user picked a dislike option.
     */
    val tTFeedAdDislikeObserver = MutableLiveData<TTFeedAd>()

    /**
     * A first-in, first-out cache of rendered ads: getFeedAd takes index 0 and cacheFeedAd
     * appends.
     */
    private val ttFeedAds = ArrayList<TTFeedAd>()
    /**
     * Counts loads started but not yet cached or failed. Together with the cache size, it limits
     * refills to three.
     */
    private var loadingAdCount = 0

    @Synchronized
    private fun cacheFeedAd(feedAd: TTFeedAd, context: Context) {

        // Clamped at zero, because one load can yield more ads than the single pending slot it
        // counted.
        if (loadingAdCount > 0) {
            loadingAdCount--
        }

        ttFeedAds.add(feedAd)
        tTFeedAdLoadDoneObserver.postValue(true)
        // Only an Activity context gets a dislike callback. With any other context,
        // tTFeedAdDislikeObserver never fires for this ad.
        if (context is Activity) {
            feedAd.getDislikeDialog(context).setDislikeInteractionCallback(object :
                TTAdDislike.DislikeInteractionCallback {
                // Selecting any dislike option reports this ad. Cancel and show are ignored.
                override fun onSelected(position: Int, value: String?, p2: Boolean) {
                    tTFeedAdDislikeObserver.postValue(feedAd)
                }

                override fun onCancel() {

                }

                override fun onShow() {

                }
            })
        }
    }

    /**
     * A requested ad that will not arrive (no fill or a failed render) is no longer pending.
     */
    @Synchronized
    private fun loadFailed() {
        if (loadingAdCount > 0) {
            loadingAdCount--
        }
    }

    /**
     * Called only from onCleared. Ads already handed out by getFeedAd are no longer in the list,
     * so they are not destroyed here.
     */
    private fun destroyAdView() {
        ttFeedAds.forEach {
            it.destroy()
        }
    }

    /**
     * Synchronized with cacheFeedAd and loadFailed, so the list and the pending count change
     * together.
     */
    @Synchronized
    fun getFeedAd(context: Context): TTFeedAd? {
        // On an empty cache this returns null but still triggers a refill. A later call can
        // succeed after tTFeedAdLoadDoneObserver fires.
        val feedAd = if (ttFeedAds.isNullOrEmpty()) null else ttFeedAds.removeAt(0)
        // Refills when cached plus pending ads drop below 3. For example, 2 cached and 0 pending
        // starts a load of one ad, and then 2 + 1 blocks the next one.
        if (ttFeedAds.size + loadingAdCount < 3) {
            // Counted before the load starts. A second call made before the result arrives then
            // sees the pending ad and does not request another.
            loadingAdCount += 1
            loadFeedAd(context)
        }
        return feedAd
    }

    private fun loadFeedAd(context: Context) {
        launchOnUI {
            val feedAds = loadAd(context)
            // A null or empty result counts as one failed pending ad.
            if (feedAds.isNullOrEmpty()) {
                loadFailed()
                return@launchOnUI
            }
            for (ad in feedAds) {
                // Ads render one after another, and each success is cached at once, so the first
                // can be served before the rest finish.
                val renderedAd = renderAdView(ad, context)
                if (renderedAd != null) {
                    cacheFeedAd(
                        renderedAd, context
                    )
                } else {
                    loadFailed()
                }
            }
        }
    }

    /**
     * Releases the cached SDK ads when the view model is cleared.
     */
    override fun onCleared() {
        destroyAdView()
        super.onCleared()
    }


    companion object {
        private const val TAG = "FeedAd"
    }

    /**
     * Requests one feed ad whose express view is the screen width minus 16 dp, with height 0. For
     * example, a 1080 px screen at 3x density gives 1080 - 48 = 1032 px.
     */
    private suspend fun loadAd(context: Context): MutableList<TTFeedAd>? {
        return suspendCoroutine { continuation ->
            val adSlot = AdSlot.Builder()
                .setCodeId(ADHelper.AD_ID_FEED)
                .setMediationAdSlot(
                    MediationAdSlot.Builder().setExtraObject(
                        "key_gdt_video_option",
                        VideoOption.Builder().setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1).build()
                    ).setBidNotify(true)
                        .build()
                )
                .setExpressViewAcceptedSize(
                    UIUtils.getScreenWidthInPx(context)
                        .toFloat() - UIUtils.dp2px(context, 16f)
                        .toFloat(), 0f
                )
                .setAdCount(1)
                .build()
            // Each listener method resumes the continuation with either the list or null, so
            // loadFeedAd treats errors and empty fills alike.
            TTAdSdk.getAdManager().createAdNative(context)
                .loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        Log.d(TAG, "onError " + errorMsg)
                        continuation.resume(null)
                    }

                    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                        Log.d(TAG, "onFeedAdLoad " + ads?.size)
                        continuation.resume(ads)
                    }
                })

            // The request event is recorded once the load call returns, whatever its outcome.
            SensorsAnalyticsSdkHelper.getInstance().trackMC(
                "ad_request", JSONObject()
                    .put("ad_from", "search_list_popup")
            )

        }
    }

    /**
     * Suspends until the SDK reports a render result: success returns the ad, failure returns
     * null.
     */
    private suspend fun renderAdView(ad: TTFeedAd?, context: Context): TTFeedAd? {
        return suspendCoroutine { continuation ->
            if (ad == null) {
                return@suspendCoroutine
            }
            ad.setExpressRenderListener(object : MediationExpressRenderListener {
                override fun onAdClick() {
                    Log.d(TAG, "onAdClick")
                    SensorsAnalyticsSdkHelper.getInstance().trackMC(
                        "ad_clicks", JSONObject()
                            .put("ad_from", "search_list_popup")
                    )
                }

                // Each exposure records the show time for the feed slot and an exposure event.
                // ad_info is added only when the mediation eCPM formats to a non-empty string.
                override fun onAdShow() {
                    Log.d(TAG, "onAdShow")
                    ADHelper.saveAdShowTime(ADHelper.AD_ID_FEED, "ad_slot_tag_feed")
                    SensorsAnalyticsSdkHelper.getInstance().trackMV(
                        "ad_exposure", JSONObject()
                            .put("ad_from", "search_list_popup")
                            .apply {
                                var format: String? = null
                                ad.mediationManager?.showEcpm?.let {
                                    format = it.format()
                                }
                                if (!format.isNullOrEmpty()) {
                                    Log.d(TAG, "$format")
                                    put("ad_info", format)
                                }
                            }
                    )
                }

                // A failed render resumes with null, which loadFeedAd counts as a failed pending
                // ad.
                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    Log.d(TAG, "onRenderFail")
                    continuation.resume(null)
                }

                override fun onRenderSuccess(view: View?, width: Float, height: Float, b: Boolean) {
                    continuation.resume(ad)
                }

            })
            // Rendering starts only after the listener above is set, so its callbacks can reach
            // the continuation.
            ad.render()
        }
    }
}
