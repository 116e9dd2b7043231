/*
 * Application class that starts a sandbox core and the host's SDKs, then tracks live activities.
 * attachBaseContext stores the base context in the companion statics and, for user 0, attaches
 * SandBoxCore with a SandBoxConfig; onCreate then sets the App statics and branches by process. In
 * the main process a privacy check decides whether initSdk runs now; where isBlackProcess is true,
 * Rifle starts and a sandbox lifecycle callback switches dex2oat around each guest app start,
 * launches a background precompile and records guest details for crash reports. The activities
 * list is written both by this class's own activity callbacks and by that sandbox callback.
 */
package top.drararen.blackboxa.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils

import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.app.configuration.AppLifecycleCallback
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.AppFrontBackManager
import com.hello.sandbox.common.util.UtilSDk
import com.hello.sandbox.core.NativeCore
import com.hello.sandbox.core.env.BEnvironment
import com.hello.sandbox.core.system.notification.NotificationChannelManager
import com.hello.sandbox.fake.delegate.AppInstrumentation
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.screen.ScreenOrientationHelper
import com.hello.sandbox.ui.splash.PrivacyPolicyHelper
import com.hello.sandbox.user.ActivationHelper
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.AppCrashCountRecord
import com.hello.sandbox.util.GlideImageLoader
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.WorkModeUtil
import com.hello.sandbox.utils.RomUtil
import com.hello.sandbox.utils.Slog
import com.hello.sandbox.utils.compat.BuildCompat
import com.hello.sandbox.utils.compat.DexFileCompat
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.huawei.agconnect.remoteconfig.ConfigValues
import com.mm.rifle.Rifle
import com.mm.rifle.UserStrategy
import com.taobao.android.dex.interpret.ARTUtils
import com.tencent.smtt.sdk.QbSdk

import app.download.AppLifecycleLogger
import app.download.SandBoxConfig

import dexopt.DexOptHelper

import java.util.Objects
import java.util.UUID

import top.drararen.blackboxa.app.push.PushHandler
import top.drararen.blackboxa.app.push.PushInitializer

import callback.FrontBackListener
import callback.TbsInitCallback

/**
 * Registers itself as its own ActivityLifecycleCallbacks at the end of onCreate.
 */
class App : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * Filled on creation and pruned on destruction; emptied in one go by finishActivities.
     */
    val activities = ArrayList<Activity>()
    /**
     * Empty until afterApplicationOnCreate loads it from, or generates it into, the
     * "app_device_id" preference.
     */
    var deviceId = ""

    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var app: App

        /**
         * Assigned first thing in attachBaseContext; Volatile so threads started later see the
         * write.
         */
        @Volatile
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context

        /**
         * True while the privacy dialog still has to be shown; set by the privacy check in
         * onCreate and exposed as a plain static field.
         */
        @JvmField
        var privacyPolicyShown = false

        /**
         * The same App as app, also as a static field for Java callers.
         */
        lateinit var instance: App

        /**
         * The base context from attachBaseContext, also as a static field for Java callers.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context

        /**
         * Alias for mContext, so it is the base context, not the application context.
         */
        val context: Context
            get() = mContext

        /**
         * The JvmName renames keep these functions from clashing with the getters the JVM already
         * generates for the instance, app and context properties.
         */
        @JvmName("instanceOf")
        fun getInstance(): App = instance

        @JvmName("appOf")
        fun getApp(): App = app

        /**
         * Returns mContext rather than appContext; both hold the same base after
         * attachBaseContext.
         */
        @JvmName("appContextOf")
        fun getAppContext(): Context = mContext

        @JvmName("contextOf")
        fun getContext(): Context = mContext

        /**
         * Resolves through the base context, so it only works after attachBaseContext.
         */
        fun getApplicationContext(): Context = mContext.applicationContext
    }

    /**
     * Runs before onCreate, so everything that later reads mContext or appContext depends on the
     * assignments made here.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // A null base throws here, before any sandbox setup.
        mContext = base!!
        appContext = base
        ScreenOrientationHelper.getInstance().init(this)
        // Only user 0 attaches SandBoxCore; other users skip straight to the log switches.
        if (Util.currentUserId() == 0) {

            try {
                // The first call builds AppManager's lazy LogConfig, and SandBoxConfig wraps the
                // base context together with it.
                Objects.requireNonNull(AppManager.getSandBoxLoader())
                SandBoxCore.get().doAttachBaseContext(base, AppManager.getSandBoxLoader()?.let {
                    SandBoxConfig(
                        base, it
                    )
                });
                Objects.requireNonNull(AppManager.getSandBoxLoader())
                SandBoxCore.get().addAppLifecycleCallback(
                    AppLifecycleLogger()
                );
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
        // Switched off after the attach, so onBindApplicationError's logging branch stays inactive
        // unless something turns it back on.
        Log.logEnable = false;
        Slog.enable = false;
    }

    /**
     * Huawei ROMs only finish each activity; other ROMs also remove its task.
     */
    fun finishActivities() {
        if(RomUtil.isHuawei()) {
            // Iterates a snapshot array so the list can change during the loop.
            activities.toTypedArray().forEach {
                it.finish()
            }
        }else{
            activities.toTypedArray().forEach {
                it.finishAndRemoveTask()
            }
        }
        // Drops every reference at once, even for activities whose destroy callback has not run
        // yet.
        activities.clear()
    }

    /**
     * Order: notifications for user 0, activation upload, push setup, analytics, Rifle, ads,
     * remote config, then the X5 web engine.
     */
    fun initSdk() {
        if (Util.currentUserId() == 0) {
            SandBoxCore.get().initNotificationManager()
            NotificationChannelManager.get().registerAppChannel()
        }
        ActivationHelper.getInstance().uploadActivationDelay()
        // Without a cached OAID, push setup waits for the updater callback that getDeviceIds
        // triggers; with one it runs immediately.
        if (OaidHelper.oaid.isNullOrEmpty() ||
            "00000000-0000-0000-0000-000000000000" == OaidHelper.oaid
        ) {
            val oaidHelper = OaidHelper.getInstance()
            oaidHelper.setOaidUpdater {
                // Push is initialised only with a non-empty OAID and when no work mode is added;
                // handlers are registered in every case.
                if (!TextUtils.isEmpty(OaidHelper.oaid) && !WorkModeUtil.isWorkModeAdded(this)) {
                    PushInitializer.init(this, OaidHelper.oaid)
                    PushInitializer.register()
                }
                PushHandler.registerHandlers()
            }
            // Uses the app static, which onCreate assigns before any path that calls initSdk.
            oaidHelper.getDeviceIds(app)
        } else {
            if (!TextUtils.isEmpty(OaidHelper.oaid) && !WorkModeUtil.isWorkModeAdded(this)) {
                PushInitializer.init(this, OaidHelper.oaid)
                PushInitializer.register()
            }
            PushHandler.registerHandlers()
        }
        SensorsAnalyticsSdkHelper.getInstance().init()

        initRifle()
        ADHelper.init(this)
        // Defaults come from the remote_config XML and are then overridden by the last fetched
        // values if any exist.
        val remoteConfig = AGConnectConfig.getInstance()
        remoteConfig.applyDefault(com.hello.miheapp.R.xml.remote_config)
        val lastFetched: ConfigValues? = remoteConfig.loadLastFetched()
        if (lastFetched != null) {
            remoteConfig.apply(lastFetched)
        }
        val fetchConfig = AGConnectConfig.getInstance()
        // A new fetch with 1800 as its interval argument is applied only on success, so cached or
        // default values serve until then.
        fetchConfig.fetch(1800L).addOnSuccessListener { fetchConfig.apply(it) }
        QbSdk.initX5Environment(this, TbsInitCallback())
        val map = mapOf(
            "use_speedy_classloader" to true,
            "use_dexloader_service" to true,
        )
        // Settings are passed after initX5Environment has been started with TbsInitCallback.
        QbSdk.initTbsSettings(map)
    }

    /**
     * Called from initSdk and again in the isBlackProcess branch; the user ID is read from
     * UserManager at call time.
     */
    fun initRifle(){
        Rifle.init(this, "YOUR_RIFLE_APP_KEY", false, UserStrategy.Builder().build())
        Rifle.setUserId(UserManager.getInstance().userId)
    }

    /**
     * Runs after attachBaseContext, so mContext is already set when UtilSDk.init reads it.
     */
    override fun onCreate() {
        super.onCreate()
        GlideImageLoader.getInstance().initSvgaSupport(this)
        // Both statics are set before the privacy check, which may call initSdk and thus read app.
        app = this
        instance = this
        UtilSDk.init(mContext, true, true)
        // User 0 creates SandBoxCore here and adds its front/back listener only inside the privacy
        // check; other users add that listener right away.
        if (Util.currentUserId() == 0) {
            // Builds the lazy LogConfig before doCreate if attachBaseContext did not already.
            AppManager.getSandBoxLoader()
            SandBoxCore.get().doCreate()
        } else {
            AppFrontBackManager.getInstance().addListener(FrontBackListener())
        }

        // Decides whether SDK setup may start now; only runs in the main process.
        val privacyCheck = {
            privacyPolicyShown = PrivacyPolicyHelper.isNeedShowPrivacyPolicyDlg(this)
            if (Util.currentUserId() == 0) {
                AppFrontBackManager.getInstance().addListener(FrontBackListener())
            }
            if (!privacyPolicyShown) {
                // SDKs start here only when no privacy dialog is pending.
                initSdk()
            }
        }
        if (SandBoxCore.get().isMainProcess){
            privacyCheck()
        }

        if (SandBoxCore.get().isBlackProcess){
            initRifle()
            AppInstrumentation.get().fixRifleHook()
            // Hooks each guest app start inside the sandbox: activity tracking, dex2oat switching,
            // crash-report details and bind errors.
            SandBoxCore.get().addAppLifecycleCallback(object : AppLifecycleCallback() {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Adds to the same list as the App's own onActivityCreated.
                    activities.add(activity)
                }

                override fun onActivityDestroyed(activity: Activity) {
                    activities.remove(activity)
                }

                override fun beforeApplicationOnCreate(
                    packageName: String,
                    processName: String,
                    application: Application,
                    userId: Int
                ) {
                    // Continues only for packages DexOptHelper does not skip and when load-time
                    // optimisation is needed.
                    super.beforeApplicationOnCreate(packageName, processName, application, userId)
                    // Uses the host application context, not the guest application passed in.
                    val appContext = mContext.applicationContext
                    if (DexOptHelper.shouldSkip(appContext, packageName)){
                        return
                    }
                    //prePreCompile
                    val dexPaths =
                        arrayOf(BEnvironment.getBaseApkDir(packageName).absolutePath)
                    val logPath =
                        BEnvironment.getAppDir(packageName).absolutePath
                    if (!DexFileCompat.isNeedOptLoadTime()) {
                        return
                    }
                    // Pie and later turn dex2oat on through NativeCore; older releases go through
                    // ARTUtils.b(true).
                    if (BuildCompat.isPie()) {
                        NativeCore.setIsDex2oatEnabled(true)
                    } else {
                        ARTUtils.b(true)
                    }
                    if (DexOptHelper.shouldSkip(appContext, packageName)){
                        return
                    }
                    // Compiles on a new thread so the guest's onCreate is not held up.
                    Thread {
                        DexOptHelper.preCompile(appContext, packageName, dexPaths, logPath)
                    }.start()
                }

                // When load-time optimisation is needed, dex2oat is turned off here, the reverse
                // of the switch in beforeApplicationOnCreate; skipped packages are left untouched.
                override fun beforeCreateApplication(
                    packageName: String,
                    processName: String,
                    context: Context,
                    userId: Int
                ) {
                    super.beforeCreateApplication(packageName, processName, context, userId)
                    val sandBoxContext = SandBoxCore.getContext()
                    if (DexOptHelper.shouldSkip(sandBoxContext, packageName)){
                        return
                    }
                    if (DexFileCompat.isNeedOptLoadTime()) {
                        if (BuildCompat.isPie()) {
                            NativeCore.setIsDex2oatEnabled(false)
                        } else {
                            // Before Pie the sandbox context is handed to ARTUtils.a before the
                            // switch is turned off.
                            ARTUtils.a(SandBoxCore.getContext())
                            ARTUtils.b(false)
                        }
                    }
                }

                // Records the guest's package, label, versions, process and target SDK as Rifle
                // key-value pairs.
                override fun afterApplicationOnCreate(
                    packageName: String?,
                    processName: String?,
                    application: Application?,
                    userId: Int
                ) {
                    super.afterApplicationOnCreate(packageName, processName, application, userId)
                    if (packageName != null) {
                        try {
                            // Any exception in this block, such as an unknown package or a null
                            // applicationInfo, is swallowed and leaves later keys unset.
                            val packageManager: PackageManager = SandBoxCore.getPackageManager()
                            val packageInfo: PackageInfo =
                                packageManager.getPackageInfo(packageName, 0)
                            val appName: String =
                                packageInfo.applicationInfo!!.loadLabel(packageManager).toString()
                            Rifle.putUserKeyValue(
                                "app_packageName",
                                packageName
                            )
                            Rifle.putUserKeyValue("app_name", appName)
                            Rifle.putUserKeyValue(
                                "app_versionName",
                                packageInfo.versionName
                            )
                            Rifle.putUserKeyValue(
                                "app_versionCode",
                                packageInfo.versionCode
                            )
                            if (processName != null) {
                                Rifle.putUserKeyValue(
                                    "app_processName",
                                    processName
                                )
                            }
                            Rifle.putUserKeyValue(
                                "app_target_sdk_version",
                                packageInfo.applicationInfo!!.targetSdkVersion
                            )
                            // Generated once as a random UUID and saved in the host's preferences,
                            // so later launches reuse the same value.
                            deviceId = SharedPrefUtils.getStringData(mContext, "app_device_id")
                            if (TextUtils.isEmpty(deviceId)) {
                                deviceId = UUID.randomUUID().toString()
                                SharedPrefUtils.saveData(mContext, "app_device_id", deviceId)
                            }
                            // Rifle receives this stored UUID as its Android ID.
                            Rifle.setAndroidId(deviceId);
                            //配置允许获取MAC地址
                            Rifle.setCanReadMacAddress(true)
                        } catch (e: Exception) { }
                    }

                    // Runs even when packageName is null or the lookup above failed.
                    ScreenOrientationHelper.getInstance().open()
                }

                // Counts bind failures per package and reports the throwable to Rifle.
                override fun onBindApplicationError(
                    packageName: String,
                    processName: String,
                    throwable: Throwable
                ) {
                    if (Log.logEnable){
                        android.util.Log.d("app", "third app bind application Error " + packageName + " "+ throwable);
                    }
                    AppCrashCountRecord.recordCrashCount(packageName);
                    Rifle.reportException(throwable)
                }
            })
        }
        // Registered last so the App's own activities also land in the activities list.
        registerActivityLifecycleCallbacks(this)
    }

    /**
     * Matches the exact runtime class only; subclasses of cls do not count.
     */
    fun <T> hasActivity(cls: Class<T>): Boolean {
        return activities.any { act -> act::class.java == cls }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Left empty; the interface requires these callbacks.
     */
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
