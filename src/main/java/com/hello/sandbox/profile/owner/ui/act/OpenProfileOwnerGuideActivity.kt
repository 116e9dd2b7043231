/*
 * Guides the user from basic mode into a work profile run by the app's device policy controller.
 * The companion's start gates the switch: in pro mode on the checked ROMs, a missing overlay or
 * background-popup permission either sends splash and lock screens on to HomeAct or shows a
 * permission popup. Otherwise startInner launches the START_DPC activity and saves work mode, or,
 * if that launch throws, falls back to HomeAct or this guide and basic mode. In the guide, the
 * create button runs checkCanDrawOverlays, then checkPopBackgroundPermission, then doOpenProfile,
 * each step moving on only when its permission is present.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.app.Activity
import android.app.admin.DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.home.DrawOverlaysPopup
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.lock.AppLockActivity
import com.hello.sandbox.ui.splash.SplashAct
import com.hello.sandbox.util.GlideImageLoader
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.util.PopBackgroundPermissionUtil
import com.hello.sandbox.util.SystemAlertWindow
import com.hello.sandbox.util.WorkModeUtil
import com.hello.sandbox.utils.RomUtil
import com.hello.sandbox.view.BackgroundPermissionPopup
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.showPopup
import org.json.JSONObject
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.app.push.PushInitializer
import top.drararen.blackboxa.app.push.PushMessage
import top.drararen.blackboxa.databinding.ActivityOpenProfileOwnerGuideBinding

class OpenProfileOwnerGuideActivity : AppCompatActivity() {
    /**
     * Runs when the overlay settings screen returns; only a granted permission logs success and
     * re-enters the chain, so a denial leaves the user on the guide with nothing further
     * happening.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Settings.canDrawOverlays(this)) {
                SensorsAnalyticsSdkHelper.getInstance().trackMC(
                    "e_suspend_authority_open_success", JSONObject().put(
                        "suspend_authority_popup_from", "open_profile"
                    )
                )
                checkCanDrawOverlays()
            }
        }

    /**
     * Lazy so the layout is inflated on first use in onCreate, when layoutInflater is available.
     */
    private val viewBinding by lazy { ActivityOpenProfileOwnerGuideBinding.inflate(layoutInflater) }

    companion object {
        const val TAG = "OpenProfileOwnerGuideActivity"
        /**
         * Only on Vivo; start passes 0 when it shows the background-popup prompt and 1 after
         * calling startInner, whatever that call's outcome.
         */
        private fun trackBackgroundPermissionStatus(status: Int) {
            if (RomUtil.isVivo()) {
                SensorsAnalyticsSdkHelper.getInstance().trackMC(
                    "mc_pop_background_permission",
                    JSONObject().put("BACKGROUND_PERMISSION_STATUS", status)
                )
            }
        }

        // 先检查悬浮窗和后台弹出界面权限，满足后再切换到工作模式
        fun start(
            activity: Activity,
            trackSwitchSuccess: Boolean = false,
            from: Boolean = false,
            openHome: Boolean = false,
            pushHandler: PushMessage? = null
        ) {
            // These two screens never get a popup here; they hand off to HomeAct with
            // fromClientSwitchProMode set and finish themselves.
            val isSplash = activity is SplashAct || activity is AppLockActivity
            // First gate: Vivo, no overlay permission, and pro mode. Example: called from HomeAct
            // on Vivo in pro mode without overlay permission, so DrawOverlaysPopup is shown,
            // startInner is skipped and no status is logged.
            if (RomUtil.isVivo() && !Settings.canDrawOverlays(activity) && WorkModeUtil.isProMode(activity)) {
                if (isSplash) {
                    HomeAct.start(
                        activity,
                        pushArg = pushHandler,
                        fromClientSwitchProMode = true,
                    )
                    activity.finish()
                } else {
                    DrawOverlaysPopup.show(activity, {
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        intent.data = Uri.parse("package:${activity.packageName}")
                        // Started with plain startActivity, so nothing here reacts when the user
                        // comes back; start has to be called again.
                        activity.startActivity(intent)
                    }, {}, "open_profile")
                }
            } else if (((Build.MODEL == "2211133C" && RomUtil.isXiaomi()) || RomUtil.isVivo()) && !PopBackgroundPermissionUtil.hasPopupBackgroundPermission(
                    activity
                ) && WorkModeUtil.isProMode(activity)
            ) {
                if (isSplash) {
                    HomeAct.start(
                        activity,
                        pushArg = pushHandler,
                        fromClientSwitchProMode = true,
                    )
                    activity.finish()
                } else {
                    showPopup(
                        BackgroundPermissionPopup(
                            activity,
                            activity.getString(R.string.prompt_popup_title),
                            activity.getString(R.string.background_show_popup_description),
                            { SystemAlertWindow.start(activity, 102400) },
                            {},
                            activity.getString(R.string.background_show_popup_open),
                            activity.getString(R.string.clear_password_cancel),
                        ),
                        activity
                    )
                    trackBackgroundPermissionStatus(0)
                }
            } else {
                // Reached when neither gate fires, for example on any other ROM or outside pro
                // mode.
                startInner(activity, trackSwitchSuccess, from, openHome, pushHandler)
                trackBackgroundPermissionStatus(1)
            }
        }

        /**
         * runCatching routes any exception thrown while launching the profile's entry activity to
         * the fallback branch instead of crashing the caller.
         */
        private fun startInner(
            activity: Activity,
            trackSwitchSuccess: Boolean = false,
            from: Boolean = false,
            openHome: Boolean = false,
            pushMessage: PushMessage? = null
        ) {
            runCatching {
                Util.startActivity(
                    activity,
                    "com.hello.sandbox.profile.owner.START_DPC",
                    ProfileMainActivity::class.java
                ) { intent ->
                    val adminExtras = PersistableBundle()
                    // Base-mode settings are packed into the admin extras, which travel with the
                    // intent under the provisioning extras key.
                    Util.packBaseModeConfig(activity, adminExtras)
                    // 透传
                    pushMessage?.let {
                        // Passes the pending push message on so it can still be handled after the
                        // switch.
                        intent.putExtra("push_handler.push_arg", it)
                    }
                    intent.putExtra(
                        EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE, adminExtras
                    )
                    // Flags the launch as a switch started by the client for the receiving
                    // activity.
                    intent.putExtra("client_switch_pro_mode", true)
                }
            }.onSuccess {
                SensorsAnalyticsSdkHelper.getInstance()
                    .trackMC("e_client_switch_work_mode_start")
                // Work mode is saved only after the launch succeeded, and the caller is then
                // finished.
                WorkModeUtil.saveWorkMode(activity, WorkModeUtil.MODE_WORK)
                activity.finish()

                if (trackSwitchSuccess) {
                    SensorsAnalyticsSdkHelper.getInstance().trackMC(
                        "e_switch_mode_success",
                        JSONObject().put("mode_name", "work_mode")
                    )
                }
            }.onFailure {
                // With openHome the user lands on HomeAct; otherwise this guide opens with from
                // passed along, which changes its skip button.
                if (openHome) {
                    HomeAct.start(activity)
                } else {
                    val intent = Intent(activity, OpenProfileOwnerGuideActivity::class.java)
                    intent.putExtra("from", from)
                    activity.startActivity(intent)
                }
                // The saved mode falls back to basic; push setup runs here only when an OAID is
                // already known, and an empty OAID skips it.
                WorkModeUtil.saveWorkMode(activity, WorkModeUtil.MODE_BASIC)
                OaidHelper.oaid.takeIf { it.isNotEmpty() }?.let {
                    PushInitializer.init(activity.application, it)
                    PushInitializer.register()
                }
            }
        }
    }

    private fun checkCanDrawOverlays() {
        // On non-Vivo ROMs this check always passes. The settings screen goes through
        // activityResultLauncher so that returning from it runs the callback above.
        if (RomUtil.isVivo() && !Settings.canDrawOverlays(this)) {
            DrawOverlaysPopup.show(this, {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:$packageName")
                activityResultLauncher.launch(intent)
            }, {}, "open_profile")
        } else {
            checkPopBackgroundPermission()
        }
    }

    private fun checkPopBackgroundPermission() {
        // Vivo only; unlike start, the Xiaomi model case is not checked here.
        if (RomUtil.isVivo() && !PopBackgroundPermissionUtil.hasPopupBackgroundPermission(this)) {
            showPopup(
                BackgroundPermissionPopup(
                    this,
                    getString(R.string.prompt_popup_title),
                    getString(R.string.background_show_popup_description_popu_back_vivo),
                    { SystemAlertWindow.start(this, 102400) },
                    {},
                    getString(R.string.incompatibility_open_now),
                    getString(R.string.incompatibility_cancel),
                ),
                this
            )
        } else {
            doOpenProfile()
        }
    }

    private fun doOpenProfile() {
        // When the system allows provisioning it starts at once; otherwise a popup explains, and
        // its confirm button still tries provisioning.
        if (Util.isProvisioningAllowed(this)) {
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_create_work_mode_mc")
            Util.provisionManagedProfile(this)
        } else {
            showPopup(
                BasePopup(
                    this,
                    getString(R.string.prompt_popup_title),
                    getString(R.string.device_provisioning_not_allow_description),
                    {
                        SensorsAnalyticsSdkHelper.getInstance().trackMC("e_create_work_mode_mc")
                        Util.provisionManagedProfile(this)
                    },
                    {
                        // The popup's other button opens the FAQ page for questionId 5 in
                        // WebviewAct.
                        val url = Constant.URL_APP_QUESTION + "&questionId=5"
                        val intent = Intent(this, WebviewAct::class.java)
                        intent.putExtra("url", url)
                        intent.putExtra("title", "常见问题")
                        intent.putExtra("start_from_profile_owner", false)
                        startActivity(intent)
                    },
                    getString(R.string.device_provisioning_sure),
                    getString(R.string.device_provisioning_cancel)
                ),
                this
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning with request code 102400 restarts the chain at the overlay check, so both
        // permissions are checked again before provisioning.
        if (requestCode == 102400) {
            checkCanDrawOverlays()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window when the local config
        // disallows them.
        if (!LocalAppConfig.canScreenShot(this@OpenProfileOwnerGuideActivity)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        setContentView(viewBinding.root)
        // from is true when startInner's fallback opened this guide; it sets the skip button's
        // label and where it goes.
        val from = intent.getBooleanExtra("from", false)
        ViewUtil.singleClickListener(viewBinding.tvJumpNext) {
            // Without from, skipping opens ProfileOwnerFakeHomeAct; in both cases the guide
            // finishes.
            if (!from) {
                ProfileOwnerFakeHomeAct.start(it.context)
            }
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_create_work_mode_jump_mc")
            finish()
        }
        if (from) {
            // 关闭
            viewBinding.tvJumpNext.text = "关闭"
        }
        ViewUtil.singleClickListener(viewBinding.btnCreateProfileOwner) {
            // Entry point of the permission chain that ends in provisioning.
            checkCanDrawOverlays()
        }
        GlideImageLoader.getInstance().loadSVGAFromAssets(
            App.getContext(),
            "file:///android_asset/switch_pro_mode_guide.svga",
            viewBinding.imageSwitchSpace
        )
        // Logs a page view each time the activity is created, including after recreation.
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_create_work_mode_mv")
    }

    // 此页面屏蔽返回键
    override fun onBackPressed() {
    }
}
