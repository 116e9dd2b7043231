/*
 * A base splash screen shows an app's name and icon, tints itself with colours taken from the
 * icon, and shows one mediated feed ad before a subclass continues. onCreate checks three intent
 * extras and starts the Glide icon load, which feeds the view model's colour extraction. It then
 * observes the view model's colour and delay LiveData, calls loadAd, and finally calls initAction.
 * Ads disabled, a load error, an empty result or a render failure all call onSplashAdClose at
 * once. A shown ad starts a five-second delay that ends in the same call. splashAdClick and
 * splashAdClose tie onStop to onResume so that coming back after a click also ends the splash.
 */
package com.hello.sandbox.ad.vsys

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.AdSdkTool
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.util.UIUtils
import com.hello.sandbox.utils.Slog
import com.qq.e.ads.cfg.VideoOption
import top.drararen.blackboxa.databinding.SystemAdSplashActivityBinding

abstract class SystemAdSplashAct : BaseAct() {

    /**
     * Created lazily through createViewModel; its LiveData supplies the colour pair and the timed
     * close signal after the ad shows.
     */
    private val viewModel: SystemAdSplashActViewModel by
    lazy { createViewModel(SystemAdSplashActViewModel::class.java) }

    val viewBinding: SystemAdSplashActivityBinding by lazy {
        SystemAdSplashActivityBinding.inflate(layoutInflater)
    }

    /**
     * Kept so onDestroy can release it; stays null when no ad was loaded.
     */
    private var splashAd: TTFeedAd? = null

    /**
     * Set only in onAdClick; onStop turns it into a pending close.
     */
    private var splashAdClick = false

    /**
     * Set in onStop after a click so the next onResume ends the splash; reset to false in
     * onCreate.
     */
    private var splashAdClose = false

    /**
     * Set by onSplashAdClose and never reset here, so it stays true once the splash has ended.
     */
    var adShowComplete = false

    /**
     * Receives the three extras after onCreate has checked that none is null or empty;
     * appSourceDir is the same string Glide loads as the icon.
     */
    abstract fun initAction(appName: String, appPackage: String, appSourceDir: String)

    override fun onDestroy() {
        super.onDestroy()
        splashAd?.destroy()
    }

    private fun loadAd() {
        // With ads disabled for this slot, the splash ends at once and no loader is created.
        if (!ADHelper.adEnabled("YOUR_SPLASH_AD_CODE_ID", "ad_slot_tag_splash")) {
            onSplashAdClose()
            return
        }
        val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        // Requests a single ad as wide as the screen; the mediation extra asks for muted autoplay
        // of video ads.
        adNativeLoader.loadFeedAd(
            AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), -1)
                .setAdCount(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setExtraObject(
                            "key_gdt_video_option",
                            VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build(),
                        )
                        .build(),
                )
                .build(),
            object : TTAdNative.FeedAdListener {
                // A load error ends the splash immediately instead of waiting for the delay.
                override fun onError(code: Int, message: String) {
                    onSplashAdClose()
                    Slog.d("SystemAdSplashAct", "onError $message")
                }

                override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
                    // A null or empty list is handled like an error.
                    if (list.isNullOrEmpty()) {
                        onSplashAdClose()
                    } else {
                        // Only the first ad is used, matching setAdCount(1).
                        val splashAd = list[0]
                        showAd(splashAd)
                    }
                }
            },
        )
    }

    private fun showAd(splashAd: TTFeedAd) {
        AdSdkTool.logECPMInfo("SystemAdSplashAct", splashAd.mediationManager.bestEcpm)
        // Stored before rendering so onDestroy destroys it even if rendering fails.
        this.splashAd = splashAd
        splashAd.setExpressRenderListener(
            object : MediationExpressRenderListener {
                override fun onRenderSuccess(
                    view: View?,
                    width: Float,
                    height: Float,
                    isExpress: Boolean,
                ) {
                    // Clears the container first so it holds only this ad's view, sized to fill
                    // it.
                    viewBinding.flAdContainer.removeAllViews()
                    viewBinding.flAdContainer.addView(
                        splashAd.adView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ),
                    )
                    // 动态更新背景色
                    viewModel.bgColor.value?.second?.run { viewBinding.flAdContainerParent.setBackgroundColor(this) }
                    Slog.d("SystemAdSplashAct", "onRenderSuccess ")
                }

                // A failed render ends the splash at once; no delay is started.
                override fun onRenderFail(view: View?, message: String, code: Int) {
                    onSplashAdClose()
                    Slog.d("SystemAdSplashAct", "onRenderFail ")
                }

                override fun onAdShow() {
                    Slog.d("SystemAdSplashAct", "onAdShow ")
                    // The five-second countdown starts only when the ad is shown, not when it
                    // loads or renders.
                    viewModel.adDelay()
                }

                override fun onAdClick() {
                    // Leaving through the click and coming back then ends the splash via onStop
                    // and onResume.
                    splashAdClick = true
                    Slog.d("SystemAdSplashAct", "onAdClick ")
                }
            },
        )
        // The listener is attached before this call so that the outcome of rendering reaches it.
        splashAd.render()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // Each missing or empty extra finishes the activity before any icon or ad loading starts.
        val appName = intent?.getStringExtra(KEY_APP_NAME)
        if (appName.isNullOrEmpty()) {
            finish()
            return
        }
        val packageName = intent?.getStringExtra(KEY_APP_PACKAGE)
        if (packageName.isNullOrEmpty()) {
            finish()
            return
        }
        val appIcon = intent?.getStringExtra(KEY_APP_SOURCE_DIR)
        if (appIcon.isNullOrEmpty()) {
            finish()
            return
        }

        // 设置应用标题
        viewBinding.tvAppName.text = appName

        // 加载应用图标并提取背景色
        Glide.with(viewBinding.ivIcon)
            .load(appIcon)
            .override(192, 192)
            .listener(
                object : RequestListener<Drawable> {
                    // Hands the loaded icon to the view model for colour extraction; returning
                    // false lets Glide still set it into ivIcon.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        viewModel.generateViewColor(resource)
                        return false
                    }

                    // On failure no colours are generated, so the layout keeps its default
                    // colours.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean = false
                },
            )
            .into(viewBinding.ivIcon)

        // 背景色初始化
        viewModel.bgColor.observe(this) {
            // first is the swatch colour at 60% alpha for the background; second is the swatch's
            // title text colour for text and the progress bar.
            viewBinding.root.setBackgroundColor(it.first)
            viewBinding.tvAppName.setTextColor(it.second)
            viewBinding.pbProgressbar.indeterminateDrawable.setTint(it.second)
            viewBinding.tvDescription.setTextColor(it.second)
        }

        // Cleared before the delay observer and ad load are set up, so a stale click state cannot
        // end the splash.
        splashAdClose = false
        // Any value posted after the view model's delay ends the splash.
        viewModel.adDelayObserver.observe(this) { onSplashAdClose() }
        // 加载广告
        loadAd()

        // The checks above returned on null or empty values, so the !! operators cannot throw
        // here.
        initAction(appName!!, packageName!!, appIcon!!)
    }

    /** 后台热启动 */
    override fun onResume() {
        super.onResume()
        // True only after onStop followed an ad click, so returning from the click target ends the
        // splash.
        if (splashAdClose) {
            onSplashAdClose()
        }
    }

    /** 开屏广告关闭 */
    open fun onSplashAdClose() {
        Slog.d("SystemAdSplashAct", "onSplashAdClose ")
        // The base version only records completion; subclasses decide what follows.
        adShowComplete = true
    }

    override fun onStop() {
        // Only a stop after a click marks a pending close; other stops leave it unset.
        if (splashAdClick) {
            splashAdClose = true
        }
        super.onStop()
    }
}
