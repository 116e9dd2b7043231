/*
 * Sets up and runs an Android managed (work) profile through DevicePolicyManager. On the parent
 * side, provisionManagedProfile packs the user's settings into a PersistableBundle with
 * packBaseModeConfig and starts provisioning. On the profile side, enableProfile enables the
 * profile, installs cross-profile intent filters, clears restrictions and disables the splash
 * entry points. It then hands the same bundle to processBaseModeConfig, whose keys must match the
 * packer's exactly, and may hide launcher apps. The startActivity extensions and notifyDataChange
 * reach the other profile by disabling the local target activity and firing one of the forwarded
 * custom actions.
 */
package com.hello.sandbox.profile.owner.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.UiModeManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.os.UserHandle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager

import androidx.annotation.RequiresApi

import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADLauncherActivity
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ToastUtil as Toast
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.VboxDeviceReceiver
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.ui.data.toAppInfo
import com.hello.sandbox.ui.appIcon.FakeSplashAct
import com.hello.sandbox.ui.appIcon.FakeSplashAct2
import com.hello.sandbox.ui.password.FakeSplashWithDefaultIconAct
import com.hello.sandbox.ui.screen.ScreenOrientationHelper
import com.hello.sandbox.ui.setting.LocalConfigKey
import com.hello.sandbox.ui.splash.PrivacyPolicyHelper
import com.hello.sandbox.ui.splash.SplashAct
import com.hello.sandbox.user.UserLoginInfo
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.EnvUtil
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.utils.Reflector

import java.security.SecureRandom
import java.util.concurrent.Executors

import top.drararen.blackboxa.app.App

import appinfo.InstalledAppInfo

object Util {
    const val TAG = "profile_util"

    /**
     * The calling activity gets the provisioning result in onActivityResult under this request
     * code.
     */
    private const val OPEN_PROFILE_OWNER_REQUEST_CODE = 12000

    /**
     * Created on first use by clearApplicationUserData, so the listener's callbacks run one at a
     * time on this background thread rather than the main thread.
     */
    private val clearDataExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * 获取输入法列表
     */
    private fun getInputMethodListSafe(context: Context): MutableSet<String>? {
        // Any exception from the system service gives null instead of a throw. Only package names
        // are kept, so several input methods from one package become a single entry.
        return runCatching {
            val inputMethodList = mutableSetOf<String>()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.inputMethodList?.forEach {
                inputMethodList.add(it.packageName)
            }
            inputMethodList
        }.getOrNull()
    }

    /**
     * 获取桌面启动入口的intent
     */
    private fun getLauncherIntent(context: Context): Intent {
        // On TV devices this asks for leanback launcher activities instead of normal ones, so
        // getAllLauncherIntentResolversSorted lists the entries a TV home screen would show.
        val intent = Intent(Intent.ACTION_MAIN)
        if (isRunningOnTvDevice(context)) {
            //电视机系统添加该类别让桌面始终能找到Activity
            intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
        } else {
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
        }
        return intent
    }

    fun profileOwnerIsOpen(context: Context): Boolean {
        // userProfiles includes the calling user, so the list holds at least the current user.
        val list = profileOwnerUserIds(context)
        for (handle in list) {
            // The check relies on UserHandle.hashCode equalling the numeric user id. With profiles
            // [0, 10] the handle 10 returns true; with [0] alone the result is false. Ids 0 and
            // 999 never count.
            if (handle.hashCode() != 0 && handle.hashCode() != 999) {
                return true
            }
        }
        return false
    }

    /**
     * 打开profile分区
     */
    fun provisionManagedProfile(activity: Activity) {
        // Builds the provisioning intent for a new managed profile whose admin is
        // VboxDeviceReceiver, then starts it if some activity can handle it.
        val intent = Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE)

        intent.putExtra(
            DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME,
            VboxDeviceReceiver.getComponentName(activity)
        )

        val payload = PersistableBundle()

        // The condition is strict, so these extras are added only on API 27 and above. That also
        // meets the API 26 requirement of maybeSpecifySyncAuthExtras.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O &&
            DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE == intent.action
        ) {
            // 跳过用户确认，并在迁移时保留账号
            intent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_SKIP_USER_CONSENT, true)

            intent.putExtra(
                DevicePolicyManager.EXTRA_PROVISIONING_KEEP_ACCOUNT_ON_MIGRATION, true
            )
            // When this user is also the device owner, we'll auto-fill the affiliation id.
            if (isDeviceOwner(activity)) {
                // Runs only when this app is also device owner, and writes an "affiliation_id"
                // entry into the payload that travels to the new profile.
                maybeSpecifySyncAuthExtras(activity, payload)
            }
        }

        // 跳过加密
        intent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_SKIP_ENCRYPTION, true)

        // Each disclaimer bundle pairs a header string with an android.resource Uri to a raw
        // resource, and the two are passed as a Parcelable array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // add disclaimers
            val disclaimerEmm = Bundle()
            disclaimerEmm.putString(
                DevicePolicyManager.EXTRA_PROVISIONING_DISCLAIMER_HEADER,
                activity.getString(R.string.default_disclaimer_emm_name)
            )
            disclaimerEmm.putParcelable(
                DevicePolicyManager.EXTRA_PROVISIONING_DISCLAIMER_CONTENT,
                resourceToUri(activity, R.raw.emm_disclaimer)
            )

            val disclaimerCompany = Bundle()
            disclaimerCompany.putString(
                DevicePolicyManager.EXTRA_PROVISIONING_DISCLAIMER_HEADER,
                activity.getString(R.string.default_disclaimer_company_name)
            )
            disclaimerCompany.putParcelable(
                DevicePolicyManager.EXTRA_PROVISIONING_DISCLAIMER_CONTENT,
                resourceToUri(activity, R.raw.company_disclaimer)
            )
            intent.putExtra(
                DevicePolicyManager.EXTRA_PROVISIONING_DISCLAIMERS,
                arrayOf<Parcelable>(disclaimerEmm, disclaimerCompany)
            )
        }

        // Packs the parent user's current settings. The "key_open_profile" flag is what makes
        // processBaseModeConfig, on the profile side, report success to the parent.
        packBaseModeConfig(activity, payload)
        //透传参数给ProfileMode管理，用于打开ProfileMode
        payload.putBoolean("key_open_profile", true)

        // This bundle comes back on the profile side as EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE,
        // which enableProfile reads.
        intent.putExtra(
            DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE,
            payload
        )
        // Checking resolution first shows a toast instead of letting startActivityForResult throw
        // ActivityNotFoundException on devices without a provisioning handler.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(intent, OPEN_PROFILE_OWNER_REQUEST_CODE)
        } else {
            Toast.message("暂不支持")
        }
    }

    /**
     * 获取所有桌面启动入口
     */
    fun getAllLauncherIntentResolversSorted(context: Context): List<ResolveInfo> {
        val intent = getLauncherIntent(context)
        // No sorting happens here; the order is whatever queryIntentActivities returns.
        // MATCH_UNINSTALLED_PACKAGES also matches packages hidden in this user, so apps hidden by
        // hideApps still show up.
        return context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_UNINSTALLED_PACKAGES)
    }

    /**
     * Filled on the first getMarketApps call and only assigned there, so later calls return the
     * same list, including one left partial by an exception.
     */
    private var marketApps: List<InstalledAppInfo>? = null

    @JvmStatic
    @Synchronized
    fun getMarketApps(context: Context): List<InstalledAppInfo> {
        // @Synchronized makes the check and the fill atomic, so concurrent first calls don't each
        // query and overwrite.
        marketApps?.let { return it }
        val list = mutableListOf<InstalledAppInfo>()
        val pm = context.packageManager
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=${context.packageName}")
            val resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_UNINSTALLED_PACKAGES)
            resolveInfos.forEach {
                val app = it.activityInfo.applicationInfo.toAppInfo(context)
                app.state = 0
                list.add(app)
                enableSystemApp(context, it.activityInfo.applicationInfo.packageName)
            }
        }
        marketApps = list
        return list
    }

    /**
     * Unhides every input method first so keyboards stay usable. It then hides every launcher
     * package that is not an input method.
     */
    private fun hideApps(context: Context) {
        val imes = getInputMethodListSafe(context) ?: mutableSetOf()
        // Added even if it is not installed; hiddenApplication swallows the resulting failure.
        if (!imes.contains("com.huawei.ohos.inputmethod")) {
            //鸿蒙输入法
            imes.add("com.huawei.ohos.inputmethod")
        }
        imes.forEach {
            hiddenApplication(context, it, false)
        }
        val resolveInfo = getAllLauncherIntentResolversSorted(context)
        resolveInfo.forEach {
            val packageName = it.activityInfo.packageName
            if (!imes.contains(packageName)) {
                hiddenApplication(context, packageName)
            }
        }
    }

    /**
     * 启用profile，并设置cross-profile相关的intent filter和用户限制
     * @param context
     */
    fun enableProfile(context: Context, intent: Intent) {

        // Enable the profile
        val dpm = getDevicePolicyManager(context)
        // Runs in the new profile once provisioning finishes. The steps are: enable the profile,
        // reset filters, clear restrictions, disable entry activities, apply the payload, then
        // hide apps and reset ad state.
        val who = VboxDeviceReceiver.getComponentName(context)
        dpm.setProfileEnabled(who)

        // Clearing first means repeated calls don't stack duplicate filters.
        dpm.clearCrossProfileIntentFilters(who)
        // These four custom actions are forwarded in both directions; the startActivity extensions
        // and notifyDataChange depend on them.
        addCrossProfileIntentFilter(dpm, who, IntentFilter("com.hello.sandbox.profile.owner.START_DPC"))
        addCrossProfileIntentFilter(dpm, who, IntentFilter("com.hello.sandbox.profile.owner.APP_LIST"))
        addCrossProfileIntentFilter(dpm, who, IntentFilter("com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY"))
        addCrossProfileIntentFilter(dpm, who, IntentFilter("com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY"))

        val intentFilter = IntentFilter(Intent.ACTION_SEND)
        intentFilter.addAction(Intent.ACTION_SEND_MULTIPLE)
        try {
            intentFilter.addDataType("*/*")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
        }
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT)
        dpm.addCrossProfileIntentFilter(
            who,
            intentFilter,
            DevicePolicyManager.FLAG_MANAGED_CAN_ACCESS_PARENT
                or DevicePolicyManager.FLAG_PARENT_CAN_ACCESS_MANAGED
        )

        // Clearing these restrictions lets the profile install, uninstall and manage apps and use
        // debugging, VPN and credentials without policy blocks.
        dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_INSTALL_APPS)
        dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES)
        dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_UNINSTALL_APPS)
        dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_APPS_CONTROL)
        dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_CONFIG_CREDENTIALS)
        dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_CONFIG_VPN)
        dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_CROSS_PROFILE_COPY_PASTE)
        dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_DEBUGGING_FEATURES)
        dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_OUTGOING_BEAM)
        dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_SET_USER_ICON)
        dpm.clearUserRestriction(who, android.os.UserManager.ENSURE_VERIFY_APPS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dpm.clearUserRestriction(who, android.os.UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES_GLOBALLY)
        }

        // Allow apps in the parent profile to handle app links from this profile.
        dpm.addUserRestriction(who, android.os.UserManager.ALLOW_PARENT_PROFILE_APP_LINKING)

        // The four splash activities are disabled in this profile only, so the profile's copy of
        // the app has none of them as an entry point.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, SplashAct::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, FakeSplashAct::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, FakeSplashWithDefaultIconAct::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, FakeSplashAct2::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        // Null when provisioning was started without an admin extras bundle; the saved settings
        // then stay as they are.
        val payload =
            intent.getParcelableExtra<PersistableBundle>(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE)
        if (payload != null) {
            processBaseModeConfig(context, payload)
        }

        // Runs after processBaseModeConfig, so canAutoHideApp reads the value just copied from the
        // payload. That value defaults to true when the key is absent.
        if (LocalAppConfig.canAutoHideApp(context)) {
            hideApps(context)
        }

        //初始化ad
        ADHelper.init(context)
        ADLauncherActivity.hasLaunchApp = false
        ADLauncherActivity.needShowFeedBackDlg = false
    }

    /**
     * Mirror of packBaseModeConfig, and the key strings must stay identical on both sides. Missing
     * strings are skipped, but a missing boolean, int or long falls back to false or 0 unless a
     * default is passed.
     */
    private fun processBaseModeConfig(context: Context, payload: PersistableBundle) {
        val guestId = payload.getString("key_guest_id")
        if (guestId != null) {
            UserManager.instance.refreshGuestId(guestId)
        }
        val userId = payload.getString("key_user_id")
        if (userId != null) {
            UserManager.instance.fullLogin(UserLoginInfo(userId))
        }
        // getLong returns 0 for an absent key, so a payload without this key resets the create
        // time to 0.
        val userCreateTime = payload.getLong("user_create_time_1")
        UserManager.instance.refreshUserCreateTime(userCreateTime)
        val oaid = payload.getString("key_oaid")
        if (oaid != null) {
            UserManager.instance.refreshOaid(oaid)
        }
        val key_push_switch_value = payload.getBoolean("key_push_switch_value")
        UserManager.instance.saveNotificationConfig(key_push_switch_value)
        val key_flip_switch_open_value = payload.getBoolean("key_flip_switch_open_value")
        ScreenOrientationHelper.updateSwitch(context, key_flip_switch_open_value)
        // Defaulting to the current EnvUtil.env means a missing key switches to the environment
        // already in use.
        val networkEnv = payload.getBoolean(LocalConfigKey.CONFIG_KEY_NETWORK_ENV, EnvUtil.env)
        EnvUtil.switchEnv(networkEnv)
        val screen_shot = payload.getBoolean(LocalConfigKey.CONFIG_KEY_SCREEN_SHOT, false)
        LocalAppConfig.saveScreenShotState(context, screen_shot)
        val auto_hide_app = payload.getBoolean(LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP, true)
        LocalAppConfig.saveAutoHideAppState(context, auto_hide_app)
        val one_key_hide_app = payload.getBoolean(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP, false)
        LocalAppConfig.saveOneKeyHideAppState(context, one_key_hide_app)
        val ad_switch = payload.getBoolean(LocalConfigKey.CONFIG_KEY_AD_SWITCH, false)
        LocalAppConfig.saveAdSwitch(context, ad_switch)

        // Falling back to the value already stored in this profile means an absent key rewrites
        // the same value.
        val key_reward_video_count = payload.getInt(
            "key_reward_video_count",
            SharedPrefUtils.getIntData(App.instance, "key_reward_video_count")
        )
        SharedPrefUtils.saveData(context, "key_reward_video_count", key_reward_video_count)
        val key_reward_video_date = payload.getLong(
            "key_reward_video_date",
            SharedPrefUtils.getLongData(App.instance, "key_reward_video_date")
        )
        SharedPrefUtils.saveData(context, "key_reward_video_date", key_reward_video_date)

        val key_huawei_ad_enable = payload.getBoolean(
            "key_huawei_ad_enable",
            SharedPrefUtils.getBooleanData(App.instance, "key_huawei_ad_enable")
        )
        SharedPrefUtils.saveData(context, "key_huawei_ad_enable", key_huawei_ad_enable)
        val key_no_ad_time = payload.getLong(
            "key_no_ad_time",
            SharedPrefUtils.getLongData(App.instance, "key_no_ad_time", ADHelper.adNewUserOutTime)
        )
        SharedPrefUtils.saveData(context, "key_no_ad_time", key_no_ad_time)
        val key_huawei_ad_enable_exclude_versions = payload.getString(
            "key_huawei_ad_enable_exclude_versions",
            SharedPrefUtils.getStringData(App.instance, "key_huawei_ad_enable_exclude_versions")
        )
        // 需要关闭华为广告的app版本号
        SharedPrefUtils.saveData(context,
            "key_huawei_ad_enable_exclude_versions",
            key_huawei_ad_enable_exclude_versions
        )
        val adSlot = payload.getString(
            "key_invalid_ad_slot",
            SharedPrefUtils.getStringData(App.instance, "key_invalid_ad_slot")
        )
        SharedPrefUtils.saveData(context, "key_invalid_ad_slot", adSlot)
        // 视频广告引导
        val key_reward_video_guide = payload.getBoolean("key_reward_video_guide", true)
        SharedPrefUtils.saveData(context, "key_reward_video_guide", key_reward_video_guide)

        val slotConfig =
            payload.getString("key_ad_slot_config")
        // A null or empty config is skipped, so a previously stored slot config survives.
        if (slotConfig == null || slotConfig.isEmpty()) {
        } else {
            SharedPrefUtils.saveData(context, "key_ad_slot_config", slotConfig)
        }

        PrivacyPolicyHelper.updateShowPrivacyPolicy(App.appContext, false)
        App.instance.initSdk()

        // Only provisionManagedProfile sets this flag. The extension disables
        // BaseSpaceEmptyActivity here first, so the action resolves through the cross-profile
        // filter to the other profile's copy.
        if (payload.getBoolean("key_open_profile", false)) {
            //开启profile
            SensorsAnalyticsSdkHelper.instance.trackMC("e_create_work_mode_success")
            context.startActivity("com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY", BaseSpaceEmptyActivity::class.java) {
                it.putExtra("key_action_custom", ProConstant.ACTION_PROFILE_SPACE_OPEN_SUCCESS)
                it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }
    }

    /**
     * Writes the keys that processBaseModeConfig reads. Null strings such as a missing user id are
     * stored as null and skipped on the reading side.
     */
    fun packBaseModeConfig(context: Context, payload: PersistableBundle) {
        payload.putString("key_guest_id", UserManager.instance.guestId)
        payload.putString("key_user_id", UserManager.instance.userId)
        payload.putLong(
            "user_create_time_1",
            UserManager.instance.userCreateTime
        )
        payload.putString("key_oaid", OaidHelper.oaid)
        payload.putBoolean("key_push_switch_value", UserManager.instance.notificationConfig())
        payload.putBoolean(
            "key_flip_switch_open_value",
            ScreenOrientationHelper.isSwitchOpen(context)
        )
        payload.putBoolean(LocalConfigKey.CONFIG_KEY_NETWORK_ENV, EnvUtil.env)
        payload.putBoolean(
            LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP,
            LocalAppConfig.canAutoHideApp(context)
        )
        payload.putBoolean(
            LocalConfigKey.CONFIG_KEY_SCREEN_SHOT,
            LocalAppConfig.canScreenShot(context)
        )
        payload.putBoolean(
            LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP,
            LocalAppConfig.canOneKeyHideApp(context)
        )
        payload.putBoolean(LocalConfigKey.CONFIG_KEY_AD_SWITCH, LocalAppConfig.canShowAD(context))

        payload.putInt(
            "key_reward_video_count",
            SharedPrefUtils.getIntData(App.instance, "key_reward_video_count")
        )
        payload.putLong(
            "key_reward_video_date",
            SharedPrefUtils.getLongData(App.instance, "key_reward_video_date")
        )
        payload.putString(
            "key_huawei_ad_enable_exclude_versions",
            SharedPrefUtils.getStringData(App.instance, "key_huawei_ad_enable_exclude_versions")
        )
        payload.putBoolean(
            "key_huawei_ad_enable",
            SharedPrefUtils.getBooleanData(App.instance, "key_huawei_ad_enable")
        )
        // ADHelper.adNewUserOutTime is the default when nothing is stored, matching the fallback
        // processBaseModeConfig uses.
        payload.putLong(
            "key_no_ad_time",
            SharedPrefUtils.getLongData(App.instance, "key_no_ad_time", ADHelper.adNewUserOutTime)
        )
        //存储广告场景配置
        payload.putString(
            "key_invalid_ad_slot",
            SharedPrefUtils.getStringData(App.instance, "key_invalid_ad_slot")
        )
        payload.putBoolean(
            "key_reward_video_guide",
            SharedPrefUtils.getBooleanWithDefault(App.instance, "key_reward_video_guide", true)
        )
        val slotConfig = SharedPrefUtils.getStringData(App.instance, "key_ad_slot_config")
        // An empty or null config is left out, so the receiving side keeps its own stored value.
        if (slotConfig == null || slotConfig.isEmpty()) {
            //判断空，不更新
        } else {
            payload.putString("key_ad_slot_config", slotConfig)
        }
    }

    /**
     * 判断用户是否是Profile Owner
     */
    fun isManagedProfileOwner(context: Context): Boolean {
        val dpm = getDevicePolicyManager(context)
        try {
            // isManagedProfile throws SecurityException when this app is not an owner for the
            // user; that case is reported as false.
            return dpm.isManagedProfile(VboxDeviceReceiver.getComponentName(context))
        } catch (e: SecurityException) {
        }
        return false
    }

    /**
     * 判断是否是theDeviceOwner
     */
    private fun isDeviceOwner(context: Context): Boolean {
        val dpm = getDevicePolicyManager(context)
        return dpm.isDeviceOwnerApp(context.packageName)
    }

    /**
     * 判断设备是否是电视机
     */
    private fun isRunningOnTvDevice(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * Util方法，添加CrossProfileIntentFilter
     */
    private fun addCrossProfileIntentFilter(
        dpm: DevicePolicyManager,
        who: ComponentName,
        filter: IntentFilter
    ) {
        // Both flags are set, so intents matching the filter are forwarded from the profile to the
        // parent and from the parent to the profile.
        dpm.addCrossProfileIntentFilter(
            who,
            filter,
            DevicePolicyManager.FLAG_MANAGED_CAN_ACCESS_PARENT
                or DevicePolicyManager.FLAG_PARENT_CAN_ACCESS_MANAGED
        )
    }

    /**
     * 获取devicePolicyManager
     */
    private fun getDevicePolicyManager(context: Context): DevicePolicyManager {
        return context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun maybeSpecifySyncAuthExtras(context: Context, payload: PersistableBundle) {
        // 取得或生成AffiliationId，写入透传给profile的参数
        val who = VboxDeviceReceiver.getComponentName(context)
        val dpm = getDevicePolicyManager(context)
        // If no ids are set yet, a random id from 0 to 999999 is stored, for example "48213", and
        // reused later. Otherwise the first element the set's iterator yields is used.
        val affiliationIds = dpm.getAffiliationIds(who)
        val identifier = if (affiliationIds.size == 0) {
            // 生成随机的AffiliationIds.
            val affiliationId = SecureRandom().nextInt(1000000).toString()
            dpm.setAffiliationIds(who, setOf(affiliationId))
            affiliationId
        } else {
            // 使用由DPC先前生成的AffiliationIds
            val iterator = affiliationIds.iterator()
            iterator.next()
        }
        payload.putString(
            "affiliation_id",
            identifier
        )
    }

    /**
     * 隐藏或显示应用
     */
    @SuppressLint("NewApi")
    fun hiddenApplication(context: Context, packageName: String, isHide: Boolean = true) {
        // Failures are swallowed, including calls from an app that is not the admin. Passing
        // isHide = false unhides the package.
        runCatching {
            getDevicePolicyManager(context).setApplicationHidden(
                VboxDeviceReceiver.getComponentName(
                    context
                ), packageName, isHide
            )
        }
    }

    fun isHiddenApplication(context: Context, packageName: String): Boolean {
        // Not wrapped like hiddenApplication, so a SecurityException reaches the caller when this
        // app is not the profile's admin.
        return getDevicePolicyManager(context).isApplicationHidden(
            VboxDeviceReceiver.getComponentName(
                context
            ), packageName
        )
    }

    /**
     * 启动三方App
     */
    @Throws(Exception::class)
    fun launchThirdPartApp(context: Context, intent: Intent, userId: Int) {
        // UserHandle.of is called by reflection from a raw user id. A null intent.component throws
        // NullPointerException, and the declared Exception covers reflection and launch failures.
        val user = Reflector.on(UserHandle::class.java)
            .method("of", Int::class.javaPrimitiveType)
            .call(userId) as UserHandle
        val launcher = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        launcher.startMainActivity(intent.component!!, user, null, null)
    }

    /**
     * The block runs before the component is disabled. Disabling clazz in the current user leaves
     * the cross-profile copy as the match for action, and the component stays disabled afterwards.
     */
    fun Context.startActivity(
        action: String,
        clazz: Class<out Activity>,
        block: (Intent) -> Unit
    ) {
        val intent = Intent(action)
        block(intent)
        this.packageManager.setComponentEnabledSetting(
            ComponentName(this, clazz),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        this.startActivity(intent)
    }

    /**
     * Same as the block variant but starts a bare intent with no extras or flags, so a
     * non-Activity context gets no FLAG_ACTIVITY_NEW_TASK.
     */
    fun Context.startActivity(action: String, clazz: Class<out Activity>) {
        val intent = Intent(action)
        this.packageManager.setComponentEnabledSetting(
            ComponentName(this, clazz),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        this.startActivity(intent)
    }

    /**
     * The plain form of the two extensions above, for callers outside Util.
     */
    @JvmName("startActivityFrom")
    fun startActivity(context: Context, action: String, clazz: Class<out Activity>, block: (Intent) -> Unit) {
        // Both overloads share the JVM name "startActivityFrom" and differ only in parameters,
        // which keeps them distinct for Java callers.
        context.startActivity(action, clazz, block)
    }

    @JvmName("startActivityFrom")
    fun startActivity(context: Context, action: String, clazz: Class<out Activity>) {
        context.startActivity(action, clazz)
    }

    /**
     * 获取profile分区的用户id
     */
    private fun profileOwnerUserIds(context: Context): List<UserHandle> {
        val userManager = context.getSystemService(Context.USER_SERVICE) as android.os.UserManager
        return userManager.userProfiles
    }

    private fun resourceToUri(context: Context, resId: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + context.resources.getResourcePackageName(resId) + '/'
                    + context.resources.getResourceTypeName(resId) + '/'
                    + context.resources.getResourceEntryName(resId)
        )
    }

    fun clearProfileOwner(context: Context) {
        val dpm = getDevicePolicyManager(context)
        // With flags 0 nothing beyond the default is wiped. When called by a managed profile's
        // owner, the system removes that profile and its data.
        dpm.wipeData(0)
    }

    fun getLauncherPackageName(context: Context): Set<String> {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // resolveActivity gives the default home, or a chooser when none is set. Its package is
        // kept only if it also appears in the query results.
        val resolve =
            context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        var result: MutableSet<String> = mutableSetOf<String>()
        val resolveInfos = context.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        if (resolve != null) {
            val defaultLauncher = resolve.activityInfo.packageName
            for (resolveInfo in resolveInfos) {
                if (resolveInfo.activityInfo.packageName == defaultLauncher) {
                    result.add(resolveInfo.activityInfo.packageName)
                }
            }
        }

        // When no default matches, for example two home apps with no default chosen, every home
        // package is returned; with none installed the set is empty.
        if (result.isEmpty()) {
            for (resolveInfo in resolveInfos) {
                result.add(resolveInfo.activityInfo.packageName)
            }
        }
        return result
    }

    fun notifyDataChange(context: Context, value: () -> Bundle?) {
        // User 0 is treated as the parent, so it targets the profile-side activity, and any other
        // user targets the parent side. A failed user-id lookup also counts as 0.
        val clazz = if (currentUserId() == 0) {
            ProfileOwnerEmptyActivity::class.java
        } else {
            BaseSpaceEmptyActivity::class.java
        }
        val action = if (currentUserId() == 0) {
            "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY"
        } else {
            "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY"
        }

        // Any exception during launch, including one thrown by value(), is swallowed, so the sync
        // can drop silently.
        runCatching {
            context.startActivity(action, clazz) {
                // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK,
                // so the flag is added only in that case.
                if (context !is Activity) {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.putExtra("key_action_custom", ProConstant.ACTION_SYNC_DATA_EACH_OTHER)
                it.putExtra(
                    "key_sync_data_each_other",
                    value()
                )
            }
        }
    }

    fun currentUserId(): Int {
        return runCatching {
            // myUserId is reached by reflection; any failure yields 0, which callers treat as the
            // primary user.
            Reflector.on(UserHandle::class.java).method("myUserId").call() as Int
        }.getOrDefault(0)
    }

    @RequiresApi(28)
    fun clearApplicationUserData(
        context: Context,
        packageName: String,
        listener: DevicePolicyManager.OnClearApplicationUserDataListener
    ) {
        val who = VboxDeviceReceiver.getComponentName(context)
        // Clearing runs asynchronously, and the listener is called on clearDataExecutor's single
        // thread when it completes.
        getDevicePolicyManager(context).clearApplicationUserData(
            who,
            packageName,
            clearDataExecutor,
            listener
        )
    }

    fun isProvisioningAllowed(context: Context): Boolean {
        // If the service call throws, provisioning is reported as allowed, so callers try it and
        // rely on the resolveActivity check in provisionManagedProfile.
        return runCatching {
            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            dpm.isProvisioningAllowed(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE)
        }.getOrDefault(true)
    }

    fun enableSystemApp(context: Context, packageName: String) {
        // Failures, such as a package that is not a system app or a missing admin, are swallowed.
        runCatching {
            getDevicePolicyManager(context).enableSystemApp(
                VboxDeviceReceiver.getComponentName(
                    context
                ), packageName
            )
        }
    }

    fun getAppOpenIntentByPackageName(context: Context, packageName: String): Intent? {
        val pm = context.packageManager
        val mainAction = Intent(Intent.ACTION_MAIN)
        mainAction.addCategory(Intent.CATEGORY_LAUNCHER)
        mainAction.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        mainAction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // All launcher activities are queried and the first one whose package matches is used, so
        // only one entry per package is considered.
        val pkgAppsList = pm.queryIntentActivities(mainAction, PackageManager.GET_ACTIVITIES)

        val className = pkgAppsList.firstOrNull { it.activityInfo.packageName == packageName }?.activityInfo?.name
        if (TextUtils.isEmpty(className)) {
            // 没有找到启动Activity
            return null
        }
        // The returned intent is the query intent itself with the component set, so it keeps
        // FLAG_ACTIVITY_NEW_TASK and RESET_TASK_IF_NEEDED.
        val comp = ComponentName(packageName, className!!)
        mainAction.component = comp
        return mainAction
    }
}
