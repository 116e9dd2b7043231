/*
 * Loads a vertical full-screen video ad, shows it once, and reports progress to observers through
 * the LiveData fields adLoaded, adShowComplete, bgColor and appProcess. loadAndShowAd first
 * releases any ad kept from an earlier show via destroy, then requests a new ad and passes the
 * first non-null ad from the load or cache callback to showAd, which attaches event tracking and
 * displays it. Both closing the ad and a load error post adShowComplete with true, so the observer
 * can continue either way. Separately, generateViewColor derives a translucent mask color from an
 * ad image and initAppProcess starts a sandboxed app process, while newViewModel binds adFrom into
 * every tracked event.
 */
package com.hello.sandbox.ad

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.palette.graphics.Palette
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.AdSdkTool.format
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.util.Log
import kotlin.math.roundToInt
import org.json.JSONObject
import top.drararen.blackboxa.view.base.BaseViewModel

class ADInterstitialsViewModel private constructor(val adFrom: String) : BaseViewModel() {
    val bgColor = MutableLiveData<Int>()
    val appProcess = MutableLiveData<Boolean>()
    /**
     * The first value is true on close and on error; the second holds the shown ad, or null when
     * loading failed, and destroy reads the ad from here.
     */
    val adShowComplete = MutableLiveData<Pair<Boolean, TTFullScreenVideoAd?>>()
    val adLoaded = MutableLiveData<Boolean>()

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        // Opaque drawables use RGB_565 at 2 bytes per pixel instead of 4; any transparency needs
        // ARGB_8888 to keep alpha.
        val config = if (drawable.opacity != PixelFormat.OPAQUE)
            Bitmap.Config.ARGB_8888
        else
            Bitmap.Config.RGB_565
        val bitmap = Bitmap.createBitmap(w, h, config)
        val canvas = Canvas(bitmap)
        // Setting the bounds to the intrinsic size makes the drawable fill the whole bitmap when
        // drawn.
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    private fun showAd(
        activity: Activity,
        ad: TTFullScreenVideoAd?,
        codeId: String,
        adSlotTag: String,
    ) {
        if (ad == null) return
        // adLoaded is posted just before display so observers know loading has ended; the error
        // path posts it too.
        adLoaded.postValue(true)
        // The ecpm text is read once here and reused in each exposure event; when it is null or
        // empty, ad_info is left out.
        val ecpmInfo = ad.mediationManager?.showEcpm?.format()
        ad.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                // Records the show time for this codeId and slot tag before the exposure is
                // tracked.
                ADHelper.saveAdShowTime(codeId, adSlotTag)
                // 事件埋点
                SensorsAnalyticsSdkHelper.getInstance().trackMV(
                    "ad_exposure",
                    JSONObject().put("ad_from", adFrom).apply {
                        if (!ecpmInfo.isNullOrEmpty()) {
                            Log.d(TAG, ecpmInfo)
                            put("ad_info", ecpmInfo)
                        }
                    },
                )
            }

            override fun onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick")
                // 后台日志：点击
                SensorsAnalyticsSdkHelper.getInstance().trackMC(
                    "ad_clicks",
                    JSONObject().put("ad_from", adFrom),
                )
            }

            override fun onAdClose() {
                Log.d(TAG, "onAdClose")
                // Passing the ad along lets destroy release its mediation resources later.
                adShowComplete.postValue(Pair(true, ad))
            }

            override fun onVideoComplete() {
                Log.d(TAG, "onVideoComplete")
            }

            override fun onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo")
            }
        })
        ad.showFullScreenVideoAd(activity)
    }

    fun loadAndShowAd(activity: Activity, codeId: String, adSlotTag: String) {
        // Releases the previously shown ad, if any, before the new request replaces it.
        destroy()
        val adSlot = AdSlot.Builder().setCodeId(codeId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder().setBidNotify(true).build()
            )
            .build()
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        ttAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            // onFullScreenVideoAdLoad and onFullScreenVideoCached(ad) can both deliver the ad, so
            // this flag lets only the first non-null delivery show it.
            private var shown = false

            override fun onError(code: Int, message: String?) {
                // A failed load still reports completion with a null ad, so the screen is not left
                // waiting.
                adShowComplete.postValue(Pair(true, null))
                Log.d(TAG, "onError")
                adLoaded.postValue(true)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                Log.d(TAG, "onFullScreenVideoAdLoad")
                if (!shown && ad != null) { shown = true; showAd(activity, ad, codeId, adSlotTag) }
            }

            override fun onFullScreenVideoCached() {
                Log.d(TAG, "onFullScreenVideoCached")
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                Log.d(TAG, "onFullScreenVideoCached with TTFullScreenVideoAd")
                if (!shown && ad != null) { shown = true; showAd(activity, ad, codeId, adSlotTag) }
            }
        })
        // 后台日志：请求
        SensorsAnalyticsSdkHelper.getInstance().trackMC(
            "ad_request",
            JSONObject().put("ad_from", adFrom),
        )
    }

    fun destroy() {
        // Does nothing until an earlier show or error has set adShowComplete, and also when the
        // stored ad is null after an error.
        adShowComplete.value?.second?.mediationManager?.destroy()
    }

    fun generateViewColor(drawable: Drawable) {
        launchOnUI {
            // 根据插屏广告图片生成蒙版的颜色
            Palette.from(drawableToBitmap(drawable))
                .addFilter { rgb, _ ->
                    rgb != Color.parseColor("#FFFFFF")
                }
                .maximumColorCount(24)
                .generate { palette ->
                    palette ?: return@generate
                    // Prefers the light vibrant swatch and otherwise falls back to the first
                    // swatch; if neither exists, bgColor is not updated.
                    palette.lightVibrantSwatch.let { vSwatch ->
                        (vSwatch ?: palette.swatches.firstOrNull {
                            it != null
                        })?.let { swatch ->
                            val rgb = swatch.rgb
                            // Keeps the swatch RGB and scales its alpha to 60 percent; an opaque
                            // swatch with alpha 255 gives 0.6 × 255 = 153.
                            val edgeColor = Color.argb(
                                (0.6f * Color.alpha(rgb)).roundToInt(),
                                Color.red(rgb),
                                Color.green(rgb),
                                Color.blue(rgb)
                            )
                            bgColor.postValue(edgeColor)
                        }

                    }
                }
        }
    }

    fun initAppProcess(intent: Intent, userId: Int) {
        launchOnUI {
            SandBoxCore.getBActivityManager()
                .initProcessAndBindApplication(intent, userId)
            // Posted only after the process init call returns, so observers can rely on the
            // process being ready.
            appProcess.postValue(true)
        }
    }

    companion object {
        private const val TAG = "FullScreenVideoAd"
        fun newViewModel(owner: ViewModelStoreOwner, adFrom: String) =
            ViewModelProvider(owner, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // ViewModelProvider returns the stored instance on later calls for the same
                    // owner, so the adFrom from the first call stays in effect.
                    return ADInterstitialsViewModel(adFrom) as T
                }
            })[ADInterstitialsViewModel::class.java]
    }
}
