/*
 * Base activity that loads and shows a mediated splash ad; subclasses supply the container view
 * and decide what closing means. adState moves from AD_STATE_DEFAULT to AD_STATE_LOADING in
 * loadSplashAd, and to AD_STATE_LOAD_DONE in either load callback. loadAndShowAd records whether a
 * loaded ad should be shown at once. A caller can preload with loadSplashAd and call showSplashAD
 * later, or call loadSplashAndShowAd to show as soon as loading succeeds. Each load failure,
 * render failure and SDK close ends in the abstract onSplashAdClose.
 */
package com.hello.sandbox.ad

import android.app.ActivityManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.UIUtils
import com.hello.sandbox.ad.AdSdkTool.format
import org.json.JSONObject

/**
 * @Description: 开屏广告帮助类
 */
abstract class AdSplashAct : AppCompatActivity(),
    CSJSplashAd.SplashAdListener, TTAdNative.CSJSplashAdListener {

    /**
     * May return null; the value is passed straight to showSplashView.
     */
    abstract fun getSplashViewContainer(): ViewGroup?
    abstract fun onAdCallback()
    abstract fun onSplashAdClose()

    /**
     * Written under the activity's lock in loadSplashAd, in both load callbacks and in
     * showSplashAD.
     */
    var adState = AD_STATE_DEFAULT
    private var adClick: Boolean = false
    /**
     * Set in onStop after an ad click. onResume then closes the splash, and the SDK's close
     * callback is ignored so the subclass close runs once.
     */
    private var mForceGoMain = false
    private var loadAndShowAd = false

    // adsdk
    private var mCsjSplashAd: CSJSplashAd? = null

    /**
     * 预加载开屏广告
     */
    fun loadSplashAd() {
        Log.d(TAG, "preload Splash Ad")
        // This is a preload only: on success the ad is kept and shown when showSplashAD is called.
        loadAndShowAd = false
        synchronized(this) {
            adState = AD_STATE_LOADING
        }
        getAdNativeLoader().loadSplashAd(getAdSlot(), this, FETCH_DELAY_TIME)
        trackAdRequest()
    }

    private fun getAdSlot(): AdSlot {
        // Requests an image the size of the screen in pixels and enables bid notification on the
        // mediation slot.
        return AdSlot.Builder()
            .setCodeId(ADHelper.AD_ID_SPLASH)
            .setImageAcceptedSize(
                UIUtils.getScreenWidthInPx(this),
                UIUtils.getScreenHeightInPx(this),
            )
            .setMediationAdSlot(MediationAdSlot.Builder().setBidNotify(true).build())
            .build()
    }

    private fun trackAdRequest() {
        SensorsAnalyticsSdkHelper.getInstance().trackMC(
            "ad_request", JSONObject()
                .put("ad_from", "welcome_pv")
        )
    }

    fun loadSplashAndShowAd() {
        // The load callbacks read this flag to show the ad on success or close the splash on
        // failure.
        loadAndShowAd = true
        Log.e(TAG, "loadSplashAndShowAd: $this")
        getAdNativeLoader().loadSplashAd(getAdSlot(), this, FETCH_DELAY_TIME)
        trackAdRequest()
    }

    override fun finish() {
        super.finish()
        Log.e(TAG, "finish: ")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mForceGoMain = false
        // On the channel ChannelHelper.isHuaWei() matches, the task stays in recents. Otherwise
        // the first app task is excluded, and any error while doing so is ignored.
        if (ChannelHelper.isHuaWei()) return
        try {
            val systemService = applicationContext.getSystemService(ACTIVITY_SERVICE)
            val appTasks = (systemService as ActivityManager).appTasks
            if (appTasks != null && appTasks.isNotEmpty()) {
                appTasks[0].setExcludeFromRecents(true)
            }
        } catch (e: Throwable) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: the user clicks the ad, the ad's target covers this activity and onStop sets
        // mForceGoMain. Returning here then closes the splash.
        if (mForceGoMain) {
            onSplashAdClose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.mCsjSplashAd?.mediationManager?.destroy()
    }


    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        Log.d(TAG, "onSplashAdClose ")
        when (closeType) {
            1 -> Log.d(TAG, "开屏广告点击跳过")
            2 -> Log.d(TAG, "开屏广告点击倒计时结束")
            3 -> Log.d(TAG, "点击跳转")
        }
        // When mForceGoMain is set, onResume performs the close instead, so the subclass is not
        // closed twice.
        if (!mForceGoMain) {
            onSplashAdClose()
        }
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        Log.d(TAG, "onSplashRenderFail ")
        onSplashAdClose()
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        Log.d(TAG, "onSplashRenderSuccess ")

    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        Log.d(TAG, "onSplashAdClick ")
        adClick = true
        SensorsAnalyticsSdkHelper.getInstance().trackMC(
            "ad_clicks", JSONObject()
                .put("ad_from", "welcome_pv")
        )
    }

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        Log.d(TAG, "onSplashAdShow ${ad?.mediationManager?.showEcpm?.sdkName}")
        // System UI is hidden only when the shown ad's network is not SDK_NAME_PANGLE.
        if (AdSdkTool.SDK_NAME_PANGLE != ad?.mediationManager?.showEcpm?.sdkName) {
            ADHelper.hideSystemUI(this)
        }
        ADHelper.saveAdShowTime(ADHelper.AD_ID_SPLASH, "ad_slot_tag_splash")
        // The formatted ECPM info is attached to the exposure event only when it is non-empty.
        val info = ad?.mediationManager?.showEcpm?.format()
        SensorsAnalyticsSdkHelper.getInstance().trackMV(
            "ad_exposure", JSONObject()
                .put("ad_from", "welcome_pv")
                .apply {
                    if (!info.isNullOrEmpty()) {
                        Log.d(TAG, info)
                        put("ad_info", info)
                    }
                }
        )
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        onAdCallback()
        Log.d(TAG, "onSplashLoadFail ${error?.code} ${error?.msg}")
        // State and the show request are read under one lock. A concurrent showSplashAD either
        // sees LOAD_DONE and closes on its own, or has already set loadAndShowAd, which then
        // closes here.
        val closeNow = synchronized(this@AdSplashAct) {
            adState = AD_STATE_LOAD_DONE
            loadAndShowAd
        }
        if (closeNow) {
            onSplashAdClose()
        }
    }

    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        Log.d(TAG, "onSplashLoadSuccess")
        onAdCallback()
        synchronized(this@AdSplashAct) {
            adState = AD_STATE_LOAD_DONE
            mCsjSplashAd = ad
        }
        // loadAndShowAd may have been set by loadSplashAndShowAd, or by showSplashAD while loading
        // was still in progress.
        if (loadAndShowAd) {
            showSplashAD()
        }
    }

    override fun onStop() {
        super.onStop()
        if (adClick) {
            mForceGoMain = true
        }
    }

    open fun showSplashAD() {
        // Without a loaded ad, DEFAULT or LOAD_DONE means no ad will arrive, so the splash closes.
        // LOADING defers the decision to the load callbacks.
        if (this.mCsjSplashAd == null) {
            synchronized(this@AdSplashAct) {
                when (adState) {
                    AD_STATE_DEFAULT, AD_STATE_LOAD_DONE -> {
                        // 广告未加载或加载失败，直接关闭开屏
                        onSplashAdClose()
                    }

                    AD_STATE_LOADING -> {
                        // 中台广告还在加载中
                        loadAndShowAd = true
                    }
                }
            }
        } else {
            // The listener is attached just before showing, so click, show and close callbacks
            // reach this activity.
            mCsjSplashAd?.setSplashAdListener(this@AdSplashAct)
            mCsjSplashAd?.showSplashView(getSplashViewContainer())
        }
    }

    private fun getAdNativeLoader(): TTAdNative {
        return TTAdSdk.getAdManager().createAdNative(this)
    }

    companion object {
        const val TAG = "AdSplashHelper"

        /**
         * Passed to every loadSplashAd call on the SDK loader.
         */
        private const val FETCH_DELAY_TIME = 3500
        const val AD_STATE_DEFAULT = 0 //准备从下列状态触发开屏拉取
        const val AD_STATE_LOADING = 1 //接口还在拉取中
        const val AD_STATE_LOAD_DONE = 2 //拉取成功or失败
    }
}
