/*
 * Runs as a short-lived activity with no layout of its own: it reads a custom integer action from
 * its launch intent, does one job for it and finishes. handleAction handles the settings and sync
 * actions itself and passes the rest to the overridable doAction. An APK install first checks the
 * unknown-sources grant, which may open a settings screen whose result comes back in
 * onActivityResult. It may then wait for an interstitial ad, whose completion LiveData starts the
 * installer. Market requests go through MarketViewModel's marketIntent LiveData, observed in
 * onCreate, which opens the market, after an ad when ads are enabled, and then finishes.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADInterstitialsViewModel
import com.hello.sandbox.profile.owner.EventMessage
import com.hello.sandbox.profile.owner.LaunchEventMessage
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.hideAllApp
import com.hello.sandbox.profile.owner.hideAllAppFromProfileAppManager
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.profile.owner.ui.guide.InstallPermissionSettingPopup
import com.hello.sandbox.profile.owner.utils.ActivityStack
import com.hello.sandbox.profile.owner.utils.TrackAppInstallUtil
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.MarketViewModel
import com.hello.sandbox.ui.screen.ScreenOrientationHelper
import com.hello.sandbox.ui.setting.LocalConfigKey
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.EnvUtil
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.MarketHelper
import com.hello.sandbox.utils.RomUtil
import com.lxj.xpopup.util.XPopupUtils
import eventbus.internal.EventDispatcher
import java.io.File
import com.lxj.xpopup.core.PopupInfo

/**
 * Left open so a subclass can replace doAction. Most branches end in finish(), either directly or
 * from an ad or market callback.
 */
open class ProfileOwnerEmptyActivity : BaseAct() {

    /**
     * Created lazily by loadAdInterstitials and reused for later loads. It stays null until an ad
     * is first requested and is released in onDestroy.
     */
    private var adInterstitialsViewModel: ADInterstitialsViewModel? = null
    /**
     * Assigned in onCreate before handleAction runs, so the doAction branches can dereference it
     * with !!.
     */
    private var marketViewModel: MarketViewModel? = null

    companion object {
        /**
         * Request codes for startActivityForResult. Only REQ_ACTION_MANAGE_UNKNOWN_APP_SOURCES is
         * matched in onActivityResult.
         */
        const val REQ_ACTION_MANAGE_UNKNOWN_APP_SOURCES = 10000
        const val REQ_ACTION_INSTALL_APP = 10001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Below API 26, portrait is requested before super.onCreate, so the base activity is
        // created in that orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        marketViewModel = ViewModelProvider(this)[MarketViewModel::class.java]
        // Registered before handleAction so that a market intent produced by goToAppMarket inside
        // doAction is caught. When the interstitial slot is enabled, the market opens only after
        // the ad delivers a result.
        marketViewModel!!.marketIntent.observe(this) { marketIntent ->
            if (ADHelper.adEnabled(ADHelper.AD_ID_INTERSTITIAL, "ad_slot_tag_add_app")) {
                showLoading()
                loadAdInterstitials({
                    // A null value is the reset written by loadAdInterstitials and is ignored, so
                    // navigation waits for a real ad result.
                    it?.let {
                        hideLoading()
                        MarketHelper.gotoMarket(this, marketIntent)
                        finish()
                    }
                })
            } else {
                MarketHelper.gotoMarket(this, marketIntent)
                finish()
            }
        }
        handleAction(intent)
    }

    private fun handleAction(intent: Intent?) {
        // An intent with no action string is rejected, even though the command itself travels in
        // the key_action_custom extra.
        if (intent == null || intent.action == null) {
            finish()
            return
        }
        // A missing extra yields ACTION_NONE, which takes the final else and finishes at once.
        val action = intent.getIntExtra("key_action_custom", ProConstant.ACTION_NONE)
        if (action != ProConstant.ACTION_NONE) {
            when (action) {
                ProConstant.ACTION_PUSH_SWITCH_CHANGE -> {
                    // If key_push_switch_value is absent, false is saved.
                    UserManager.getInstance().saveNotificationConfig(
                        intent.getBooleanExtra(
                            "key_push_switch_value",
                            false
                        )
                    )
                    finish()
                }

                ProConstant.ACTION_FLIP_SWITCH_CHANGE -> {
                    val enabled =
                        intent.getBooleanExtra("key_flip_switch_open_value", false)
                    // The stored switch is updated first, then the ScreenOrientationHelper
                    // singleton is opened or closed to match it.
                    ScreenOrientationHelper.updateSwitch(this, enabled)
                    if (enabled) {
                        ScreenOrientationHelper.getInstance().open()
                    } else {
                        ScreenOrientationHelper.getInstance().close()
                    }
                    finish()
                }

                ProConstant.ACTION_SYNC_DATA_EACH_OTHER -> {
                    // With no bundle nothing is saved. A bundle without the key saves a count of
                    // 0.
                    val bundle = intent.getBundleExtra("key_sync_data_each_other")
                    bundle?.let {
                        val lookRewardViewCount =
                            it.getInt("key_look_reward_view_count", 0)
                        ADHelper.saveLookRewardViewCount(
                            lookRewardViewCount
                        )
                    }
                    finish()
                }

                else -> {
                    // Every other action goes to doAction, which decides for itself when to
                    // finish.
                    doAction(action)
                }
            }
        } else {
            finish()
        }
    }

    @SuppressLint("NewApi")
    private fun installApk(context: Activity, apk: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
            if (RomUtil.isXiaomi()) {
                showInstallPermissionSettingPopup(
                    this
                ) { startInstallPermissionSettingActivity(apk) }
            } else {
                startInstallPermissionSettingActivity(apk)
            }
        } else {
            // In the ad branch, finishing happens in installApkAfterAdResult once the ad result
            // arrives.
            if (ADHelper.adEnabled(ADHelper.AD_ID_INTERSTITIAL, "ad_slot_tag_add_app")) {
                showLoading()
                loadAdInterstitials({
                    installApkAfterAdResult(this, context, apk, it)
                })
            } else {
                installApkAfterCheckPermission(context, apk)
                finish()
            }
        }
    }

    /**
     * The authority is "files." plus this app's package name, so com.example.app gives
     * files.com.example.app. A FileProvider must be declared with that authority, or getUriForFile
     * throws, and the caller's catch swallows it.
     */
    private fun getInstallApkUri(context: Context, apk: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "files.${context.packageName}",
            apk
        )
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity(apk: File) {
        try {
            val uri = Uri.parse("package:com.hello.miheapp")
            startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri
                ), REQ_ACTION_MANAGE_UNKNOWN_APP_SOURCES
            )
        } catch (e: Throwable) {
            if (ADHelper.adEnabled(ADHelper.AD_ID_INTERSTITIAL, "ad_slot_tag_add_app")) {
                showLoading()
                loadAdInterstitials({
                    it?.let {
                        hideLoading()
                        installApkAfterCheckPermission(this, apk)
                        finish()
                    }
                })
            } else {
                installApkAfterCheckPermission(this, apk)
                finish()
            }
        }
    }

    /**
     * Resets adShowComplete to null and removes earlier observers before attaching the new one.
     * This way a result from an earlier load cannot reach the new observer, which must treat null
     * as "no result yet".
     */
    private fun loadAdInterstitials(observer: Observer<Pair<Boolean, TTFullScreenVideoAd?>>?) {
        if (adInterstitialsViewModel == null) {
            adInterstitialsViewModel =
                ADInterstitialsViewModel.newViewModel(this, "ad_install_app")
        }
        adInterstitialsViewModel!!.adShowComplete.value = null
        adInterstitialsViewModel!!.adShowComplete.removeObservers(this)
        if (observer != null) {
            adInterstitialsViewModel!!.adShowComplete.observe(this, observer)
        }
        adInterstitialsViewModel!!.loadAndShowAd(
            this,
            ADHelper.AD_ID_INTERSTITIAL,
            "ad_slot_tag_add_app"
        )
    }

    /**
     * A null result, the reset value, is ignored. Any non-null pair, whatever its Boolean, goes on
     * to install and finish.
     */
    private fun installApkAfterAdResult(
        context: ProfileOwnerEmptyActivity,
        activity: Activity, apk: File,
        adResult: Pair<Boolean, TTFullScreenVideoAd?>?
    ) {
        adResult?.let {
            hideLoading()
            context.installApkAfterCheckPermission(activity, apk)
            context.finish()
        }
    }

    /**
     * Before the installer is launched, two fixed system packages are enabled and unhidden. Each
     * runs in its own runCatching, so one failure does not skip the other.
     */
    private fun installApkAfterCheckPermission(activity: Activity, apk: File) {
        try {
            val packages = listOf("com.nearme.gamecenter", "com.oppo.usercenter")
            for (pkg in packages) {
                runCatching {
                    Util.enableSystemApp(activity, pkg)
                    Util.hiddenApplication(activity, pkg, false)
                }
            }
            // ACTION_VIEW with the package-archive MIME type and a content URI hands the file to
            // the system installer. The read-URI grant lets that installer open the FileProvider
            // URI. Any exception, such as no activity to handle the intent, is only printed.
            val intent = Intent().setAction(Intent.ACTION_VIEW)
                .setDataAndType(
                    getInstallApkUri(
                        activity,
                        apk
                    ),
                    "application/vnd.android.package-archive"
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivityForResult(intent, REQ_ACTION_INSTALL_APP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // From API 26, if the grant was given and a path is present, the install proceeds, after
        // an ad if enabled, and returns early. A denied grant or an empty path falls through to
        // finish().
        if (requestCode == REQ_ACTION_MANAGE_UNKNOWN_APP_SOURCES && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                // The path is read from this activity's own launch intent, not from the result
                // data.
                val apk = intent.getStringExtra("key_install_app_source_dir")
                if (!TextUtils.isEmpty(apk)) {
                    if (ADHelper.adEnabled(
                            ADHelper.AD_ID_INTERSTITIAL,
                            "ad_slot_tag_add_app"
                        )
                    ) {
                        showLoading()
                        loadAdInterstitials({
                            it?.let {
                                hideLoading()
                                installApkAfterCheckPermission(this, File(apk!!))
                                finish()
                            }
                        })
                    } else {
                        installApkAfterCheckPermission(this, File(apk!!))
                        finish()
                    }
                    return
                }
            }
            finish()
        }
    }

    /**
     * Handles the actions that handleAction does not. Branches that hand off to the app market
     * return without finishing, because the marketIntent observer in onCreate finishes later.
     */
    open fun doAction(action: Int) {
        when (action) {
            ProConstant.ACTION_PROFILE_SPACE_INSTALL_APP -> {
                val packageName =
                    intent.getStringExtra("key_install_app_package_name")
                // For one specific Build.MODEL value the APK path is not used: the package is
                // opened in the app market instead, and an empty package name just finishes.
                if ("MI CC9 Pro" == Build.MODEL) {
                    if (!TextUtils.isEmpty(packageName)) {
                        marketViewModel!!.goToAppMarket(this, packageName!!, true)
                    } else {
                        finish()
                    }
                } else {
                    val apk = intent.getStringExtra("key_install_app_source_dir")
                    val addAppFrom = intent.getStringExtra("key_install_app_from")
                    // Install-source fields are stored on TrackAppInstallUtil before installing.
                    // Absent extras are stored as empty strings.
                    TrackAppInstallUtil.addAppFrom = addAppFrom ?: ""
                    val addAppMidFrom =
                        intent.getStringExtra("key_install_app_mid_from")
                    TrackAppInstallUtil.addAppMidFrom = addAppMidFrom ?: ""
                    TrackAppInstallUtil.packageName = packageName ?: ""
                    if (TextUtils.isEmpty(apk)) {
                        finish()
                    } else {
                        installApk(this, File(apk!!))
                    }
                }
            }

            ProConstant.ACTION_UNINSTALL_ALL_AND_LOGOUT_DONE -> {
                // Clears profile-owner state, then closes every activity tracked by ActivityStack
                // instead of only this one.
                Util.clearProfileOwner(this)
                ActivityStack.finishAllActivity()
            }

            ProConstant.ACTION_START_PROFILE_SPACE_THIRD_APP -> {
                val packageName =
                    intent.getStringExtra("key_third_package_name")
                val appName =
                    intent.getStringExtra("key_third_app_name")
                val apk = intent.getStringExtra("key_third_app_source_dir")
                // All three extras must be non-empty. The launch itself is left to whoever
                // receives the LaunchEventMessage.
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appName) || TextUtils.isEmpty(apk)) {
                    finish()
                } else {
                    EventDispatcher.getDefault()
                        .post(LaunchEventMessage(packageName!!, appName!!, apk!!))
                    finish()
                }
            }

            ProConstant.ACTION_RETURN_TO_DESKTOP -> {
                // Apps are hidden through ProfileAppManager first. If ProfileMainActivity reports
                // itself live, it is told by event; otherwise hideAllApp runs here.
                hideAllAppFromProfileAppManager(this)
                if (ProfileMainActivity.activityLive) {
                    EventDispatcher.getDefault().post(
                        EventMessage(
                            "live_event_key_hidden_application",
                            "action return to desktop"
                        )
                    )
                } else {
                    hideAllApp(this)
                }
                finish()
            }

            ProConstant.ACTION_PROFILE_SPACE_OPEN_MARKET -> {
                val packageName =
                    intent.getStringExtra("key_install_app_package_name")
                if (!TextUtils.isEmpty(packageName)) {
                    marketViewModel!!.goToAppMarket(this, packageName!!, true)
                    // Returns without finish(), because the marketIntent observer finishes after
                    // the market opens.
                    return
                }
                finish()
            }

            ProConstant.ACTION_LOCAL_APP_CONFIG_CHANGE -> {
                // The key arrives as a Serializable and is compared by equals against each
                // LocalConfigKey constant. A missing or unmatched key saves nothing; a missing
                // value saves false.
                val type =
                    intent.getSerializableExtra("key_config_switch_key")
                val value = intent.getBooleanExtra("key_config_switch_value", false)
                if (type == LocalConfigKey.CONFIG_KEY_NETWORK_ENV) {
                    EnvUtil.switchEnv(value)
                } else if (type == LocalConfigKey.CONFIG_KEY_SCREEN_SHOT) {
                    LocalAppConfig.saveScreenShotState(this, value)
                } else if (type == LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP) {
                    LocalAppConfig.saveAutoHideAppState(this, value)
                } else if (type == LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP) {
                    LocalAppConfig.saveOneKeyHideAppState(this, value)
                } else if (type == LocalConfigKey.CONFIG_KEY_AD_SWITCH) {
                    LocalAppConfig.saveAdSwitch(this, value)
                }
                finish()
            }

            ProConstant.ACTION_SEND_UPDATE_MESSAGE_TO_PRO -> {
                // A null list is skipped. Otherwise the list is saved before the update event is
                // posted, so receivers see the new data.
                val allSysInstallPkg =
                    intent.getStringArrayListExtra("key_sys_installed_packages")
                if (allSysInstallPkg != null) {
                    ProfileAppManager.saveBaseSpaceInstalledPackages(allSysInstallPkg)
                    EventDispatcher.getDefault().post(
                        EventMessage(
                            "live_event_update_base_space_app",
                            "live_event_update_base_space_app"
                        )
                    )
                }
                finish()
            }

            else -> finish()
        }
    }

    /**
     * The popup receives runnable to continue to settings, and its trailing lambda finishes this
     * activity. PopupInfo is built by hand and attached before show().
     */
    private fun showInstallPermissionSettingPopup(
        activity: Activity, runnable: Runnable
    ) {
        val popup = InstallPermissionSettingPopup(this, runnable) { finish() }
        val popupInfo = PopupInfo()
        popupInfo.f = false
        popupInfo.c = XPopupUtils.m(activity) - XPopupUtils.dp2px(activity, 40f)
        popupInfo.g = true
        popupInfo.b = false
        popupInfo.a = false
        popup.popupInfo = popupInfo
        popup.show()
    }

    override fun onDestroy() {
        // Releases the ad ViewModel only if an ad was ever requested.
        adInterstitialsViewModel?.destroy()
        super.onDestroy()
    }
}
