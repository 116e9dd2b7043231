/*
 * Turns an incoming action code into a single navigation step and then closes this screen, which
 * has no content of its own. doAction branches on the key. Most branches open one screen, often
 * with a start_from_profile_owner flag, and finish at once. Others pass a follow-up action back to
 * ProfileOwnerEmptyActivity through Util.startActivity with a key_action_custom extra. Branches
 * that show UI (the overlay-permission popup, the game guide, the install prompt, the logout
 * loading state) wait for the user's answer or a callback before finishing. pendingAction and
 * activityResultLauncher work as a pair: the popup stores the launch in pendingAction before it
 * opens system settings, and the result callback runs it.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.cosmos.photon.push.PhotonPushManager
import com.hello.sandbox.Constant
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.WatchingAccessibilityService
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.about.AboutAct
import com.hello.sandbox.ui.appIcon.ChangeAppIconActivity
import com.hello.sandbox.ui.guide.OpenGameGuideHelper
import com.hello.sandbox.ui.home.DrawOverlaysPopup
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.lock.AppLockActivity
import com.hello.sandbox.ui.password.SettingPasswordActivity
import com.hello.sandbox.ui.rating.HideRatingAct
import com.hello.sandbox.ui.screen.ScreenOrientationActivity
import com.hello.sandbox.ui.search.InstallPromptPopup
import com.hello.sandbox.ui.setting.TestToolActivity
import com.hello.sandbox.ui.splash.LoginAct
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.user.UserUtils
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.SplashHelper
import com.hello.sandbox.util.WorkModeUtil
import factory.AppsFactoryProvider
import org.json.JSONObject
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.app.push.PushInitializer
import top.drararen.blackboxa.view.apps.AppsViewModel
import java.io.File

/**
 * Has no screen content of its own; all behaviour is in doAction and the helpers it calls.
 */
class BaseSpaceEmptyActivity : ProfileOwnerEmptyActivity() {

    /**
     * Set only on the popup's confirm path, just before overlay settings open, and read once in
     * the result callback. It stays null when the user cancels, because cancel runs the action
     * directly.
     */
    private var pendingAction: Runnable? = null

    /**
     * Registered as a field initializer so it exists before the activity reaches STARTED. The
     * callback runs the pending launch if there is one, or else finishes this activity.
     */
    private val activityResultLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        ) {
            // The success event is tracked only if the permission is granted now. The pending
            // launch runs either way, so refusing the permission does not block the app launch.
            if (Settings.canDrawOverlays(this)) {
                SensorsAnalyticsSdkHelper.getInstance()
                    .trackMC(
                        "e_suspend_authority_open_success", JSONObject()
                            .put("suspend_authority_popup_from", "open_app")
                    )
            }
            // A result that arrives with no stored action just closes the activity.
            pendingAction?.run() ?: finish()
        }

    /**
     * The when has no else branch, so a key that matches no case does nothing and the activity is
     * not finished here.
     */
    override fun doAction(key: Int) {
        when (key) {
            ProConstant.ACTION_START_BASE_SPACE_HOME_ACT -> {
                // Saves basic mode first, then opens HomeAct at the tab from the extra, defaulting
                // to tab 0 when the extra is absent.
                WorkModeUtil.saveWorkMode(this, WorkModeUtil.MODE_BASIC)
                HomeAct.start(
                    this, finishAfterCreate = true, clearTop = true,
                    startTabIndex = intent.getIntExtra("key_start_base_space_home_act_tab", 0)
                )
                finish()
            }
            ProConstant.ACTION_START_PROFILE_SPACE_THIRD_APP -> {
                // getIntExtra returns 0 when the extra is absent, so a user id of 0 is treated as
                // missing.
                val userId = intent.getIntExtra("key_user_id", 0)
                val startAppIntent = intent.getParcelableExtra<Intent>("key_start_app_intent")
                // A null intent or a zero user id skips the launch, but the activity still
                // finishes.
                if (startAppIntent != null && userId != 0) {
                    Util.launchThirdPartApp(this, startAppIntent, userId)
                }
                finish()
            }
            ProConstant.ACTION_OPEN_BASE_SPACE_PASSWORD -> {//start SettingPasswordActivity
                // The target screen receives the start_from_profile_owner flag; the branches below
                // pass the same flag in the same way.
                startActivity(
                    Intent(this, SettingPasswordActivity::class.java)
                        .putExtra("start_from_profile_owner", true)
                )
                finish()
            }
            ProConstant.ACTION_OPEN_BASE_SPACE_CHANGE_APP_ICON -> {//start ChangeAppIconActivity
                startActivity(
                    Intent(this, ChangeAppIconActivity::class.java)
                        .putExtra("start_from_profile_owner", true)
                )
                finish()
            }

            ProConstant.ACTION_OPEN_BASE_ROTATE_SCREEN -> {//start ScreenOrientationActivity
                startActivity(
                    Intent(this, ScreenOrientationActivity::class.java)
                        .putExtra("start_from_profile_owner", true)
                )
                finish()
            }
            ProConstant.ACTION_OPEN_BASE_SPACE_FEED_BACK -> {//start WebviewAct
                WebviewAct.start(
                    this,
                    Constant.URL_APP_FEEDBACK, "联系客服", true
                )
                finish()
            }
            ProConstant.ACTION_OPEN_TEST_TOOL_ACTIVITY -> {//start TestToolActivity
                startActivity(Intent(this, TestToolActivity::class.java))
                finish()
            }
            ProConstant.ACTION_OPEN_BASE_SPACE_ABOUT_US -> {//start AboutAct
                AboutAct.start(this, true)
                finish()
            }
            ProConstant.ACTION_OPEN_BASE_SPACE_TUTORIAL -> {//start WebviewAct
                WebviewAct.start(
                    this,
                    Constant.URL_APP_TUTORIAL_PRO, "新手教程", true
                )
                finish()
            }
            ProConstant.ACTION_PUSH_START_APP -> {
                // When a password is set, the push goes to the lock screen first; otherwise it
                // goes to the splash activity that SplashHelper returns.
                val intent = if (UserUtils.hasSetPassword()) {
                    Intent(this, AppLockActivity::class.java)
                } else {
                    val splashActivity = SplashHelper.getSplashActivity(this)
                    Intent(this, splashActivity)
                }
                // getIntent() is needed here because the local val intent hides the activity's
                // intent property. The push_handler.push_arg parcelable is copied across
                // unchanged.
                intent.putExtra(
                    "push_handler.push_arg",
                    getIntent().getParcelableExtra<Parcelable>("push_handler.push_arg")
                )
                startActivity(intent)
                finish()
            }
            ProConstant.ACTION_OPEN_HIDE_RATE_ACTIVITY -> {
                startActivity(Intent(this, HideRatingAct::class.java).putExtra("start_from_profile_owner", true))
                finish()
            }
            ProConstant.ACTION_PROFILE_SPACE_OPEN_SUCCESS -> {//switch to work mode
                val properties = JSONObject()
                properties.put("mode_name", "work_mode")
                SensorsAnalyticsSdkHelper.getInstance()
                    .trackMC("e_switch_mode_success", properties)
                // Saves work mode, then asks App to close the app's other activities, and finally
                // finishes this one.
                WorkModeUtil.saveWorkMode(this, WorkModeUtil.MODE_WORK)
                App.getInstance().finishActivities()
                finish()
            }
            // Runs only when the package name, app name and source dir are all non-empty;
            // otherwise it finishes without launching anything.
            5 -> {
                //load third app
                val packageName = intent.getStringExtra("key_third_package_name")
                val appName = intent.getStringExtra("key_third_app_name")
                val sourceDir = intent.getStringExtra("key_third_app_source_dir")
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(sourceDir)) {
                    WatchingAccessibilityService.setSilence(false)
                    // Without overlay permission, the launch waits behind the popup. Both the
                    // confirm path (through settings and the result callback) and the cancel path
                    // end in the same launch.
                    if (!Settings.canDrawOverlays(this)) {
                        showDrawOverlaysPopup(this) {
                            doAfterCheckDrawOverlaysPopup(packageName!!, appName!!, sourceDir!!)
                        }
                        // The activity is not finished here so the popup can stay on screen.
                        // launchInProfileSpace or the settings result callback finishes it later.
                        return
                    }
                    // The permission is already granted, so the app launches directly.
                    doAfterCheckDrawOverlaysPopup(packageName!!, appName!!, sourceDir!!)
                } else finish()
            }
            ProConstant.ACTION_UNINSTALL_ALL_AND_LOGOUT -> {
                // The loading state stays visible until the logout observer hides it.
                showLoading()
                val viewModel = ViewModelProvider(this, AppsFactoryProvider.create())
                    .get(AppsViewModel::class.java)
                // it!! assumes appList never emits null; each emitted list is fed back into the
                // view model through setApps.
                viewModel.appList.observe(this) {
                    viewModel.setApps(it!!)
                }
                // Logout resets the reward view count and unregisters push only if push was
                // initialized. It then opens login, sends ACTION_UNINSTALL_ALL_AND_LOGOUT_DONE to
                // ProfileOwnerEmptyActivity, and resets the app icon preference and the splash to
                // app_icon_default.
                viewModel.logoutEvent.observe(this) {
                    UserManager.getInstance().logout()
                    ADHelper.lookRewardViewCount = 0
                    if (PushInitializer.initialized) {
                        PhotonPushManager.getInstance().unRegister()
                    }
                    LoginAct.start(this)
                    hideLoading()
                    finish()
                    Util.startActivity(this, "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", ProfileOwnerEmptyActivity::class.java){
                        it.putExtra("key_action_custom", ProConstant.ACTION_UNINSTALL_ALL_AND_LOGOUT_DONE)
                    }
                    SharedPrefUtils.saveData(this, "app_icon_key", "app_icon_default")
                    SplashHelper.setSplash(this, "app_icon_default")
                }
                // Called after both observers are registered, so no emission from this load is
                // missed.
                viewModel.loadApps(0)
            }
            ProConstant.ACTION_PROFILE_SPACE_SUGGEST_APP_CLICK -> {
                val packageName = intent.getStringExtra("key_install_app_package_name")
                val from = intent.getStringExtra("key_install_app_from")
                //install third app
                if (packageName.isNullOrEmpty()) {
                    finish()
                } else {
                    // An installed package gets the install prompt. A package that is not
                    // installed is sent on as ACTION_PROFILE_SPACE_OPEN_MARKET with its package
                    // name.
                    if (systemInstall(packageName)) {
                        installApp(packageName, from!!)
                    } else {
                        Util.startActivity(this, "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", ProfileOwnerEmptyActivity::class.java){
                            it.putExtra("key_action_custom", ProConstant.ACTION_PROFILE_SPACE_OPEN_MARKET)
                            it.putExtra("key_install_app_package_name", packageName)
                        }
                        finish()
                    }
                }
            }

        }
    }

    /**
     * Returns true only when getPackageInfo finds the package. NameNotFoundException, or any other
     * exception, gives false.
     */
    private fun systemInstall(packageName: String) = try {
        packageManager.getPackageInfo(packageName, 0) != null
    } catch (e: Exception) {
        false
    }

    /**
     * Confirm stores action in pendingAction and opens overlay settings for this app's own
     * package; packageName here is the Activity property, not a parameter. Cancel runs action at
     * once, without the permission.
     */
    private fun showDrawOverlaysPopup(activity: AppCompatActivity, action: Runnable) {
        DrawOverlaysPopup.show(
            activity,
            confirmRunnable = {
                pendingAction = action
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:$packageName")
                activityResultLauncher.launch(
                    intent,
                )
            },
            cancelRunnable = action
        )
    }

    /**
     * Only passes its arguments to launchApp.
     */
    private fun doAfterCheckDrawOverlaysPopup(
        packageName: String,
        appName: String,
        sourceDir: String
    ) {
        launchApp(packageName, appName, sourceDir)
    }

    /**
     * Reads the installed package's icon, label and APK path, then shows the install prompt.
     * Confirm sends ACTION_PROFILE_SPACE_INSTALL_APP with the label, package name, source dir and
     * from value, then finishes. Cancel just finishes.
     */
    private fun installApp(packageName: String, from: String) {
        try {
            val appInfo = packageManager.getApplicationInfo(packageName, 0)
            val appIcon = appInfo.loadIcon(packageManager)
            val sourceDir = File(appInfo.sourceDir)
            val appName = appInfo.loadLabel(packageManager).toString()
            InstallPromptPopup.showConfirmPopup(
                act = this,
                file = sourceDir,
                name = appName,
                icon = appIcon!!,
                confirm = {
                    Util.startActivity(this, "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", ProfileOwnerEmptyActivity::class.java){
                        it.putExtra("key_action_custom", ProConstant.ACTION_PROFILE_SPACE_INSTALL_APP)
                        it.putExtra("key_install_app_name", appInfo.loadLabel(packageManager).toString())
                        it.putExtra("key_install_app_package_name", packageName)
                        it.putExtra("key_install_app_source_dir", appInfo.sourceDir)
                        it.putExtra("key_install_app_from", from)
                    }
                    finish()
                },
                cancel = {
                    finish()
                },
                from,
                isShell32 = false,
                modeType = "work_mode"
            )
        } catch (e: Throwable) {

        }
    }

    /**
     * A game app first gets the guide dialog, whose callback goes on to launchInProfileSpace; any
     * other app goes there directly.
     */
    private fun launchApp(packageName: String, appName: String, sourceDir: String) {
        if (OpenGameGuideHelper.isGameApp(this, packageName)) {
            OpenGameGuideHelper.showOpenGameGuideDlg(this, {
                launchInProfileSpace(packageName, appName, sourceDir)
            })

        } else {
            launchInProfileSpace(packageName, appName, sourceDir)
        }
    }

    /**
     * Sends ACTION_START_PROFILE_SPACE_THIRD_APP to ProfileOwnerEmptyActivity together with the
     * three app values. Every launch path from the overlay popup and the game guide ends here.
     */
    private fun launchInProfileSpace(packageName: String, appName: String, sourceDir: String) {
        Util.startActivity(this, "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", ProfileOwnerEmptyActivity::class.java){
            it.putExtra("key_action_custom", ProConstant.ACTION_START_PROFILE_SPACE_THIRD_APP)
            it.putExtra("key_third_package_name", packageName)
            it.putExtra("key_third_app_name", appName)
            it.putExtra("key_third_app_source_dir", sourceDir)
        }
        finish()
    }
}
