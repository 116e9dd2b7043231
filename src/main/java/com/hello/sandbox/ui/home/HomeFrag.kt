/*
 * Home screen of a sandbox app: it shows the apps added to the sandbox behind a leading "add"
 * tile, plus a recommended-apps section, and runs launching, clearing, stopping, uninstalling and
 * adding apps. The app list comes from the host HomeAct view model's LiveData and is rebuilt into
 * mAppInfos with the add tile put back at index 0 on each update. Install results arrive either as
 * LiveData JSON or through an activity result, and both paths go to handleInstallResult, which
 * toasts, tracks, may optimize dex, clears pending suggestion keys and reloads apps. A recommended
 * app installed on the device first is remembered under two shared-preference keys, and onResume
 * or an EventMessage later offers to add it. Lifecycle pairing matters: the package receiver is
 * registered in onCreate and EventBus in onViewCreated, and both are unregistered in onDestroy.
 */
package com.hello.sandbox.ui.home

import cbfg.rvadapter.ViewAttachListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import appinfo.InstalledAppInfo
import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.vsys.installApp
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.autotracker.TrackUtil
import com.hello.sandbox.common.Au
import com.hello.sandbox.common.util.ToastUtil as Toast
import com.hello.sandbox.core.env.BEnvironment
import com.hello.sandbox.profile.owner.EventMessage
import com.hello.sandbox.suggest.SuggestAppUtil
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.guide.FunctionGuideHelper
import com.hello.sandbox.ui.guide.OpenGameGuideHelper
import com.hello.sandbox.ui.guide.SwitchProModeGuidePopup
import com.hello.sandbox.ui.search.InstallPromptPopup
import com.hello.sandbox.ui.search.UpdateHomeSuggestEvent
import com.hello.sandbox.user.ActivationHelper
import com.hello.sandbox.util.GuideFirstShowUtil
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.WorkModeUtil
import com.hello.sandbox.utils.AbiUtils
import com.hello.sandbox.utils.compat.BuildCompat
import com.hello.sandbox.utils.compat.DexFileCompat
import com.hello.sandbox.view.HandleAppPopup
import com.hello.sandbox.view.ProModeSupportPopup
import com.hello.sandbox.view.showPopup
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.app.hubert.guide.core.Controller
import dexopt.DexOptHelper
import feature.FeatureSwitch
import java.io.File
import java.util.ArrayList
import java.util.Collections
import com.app.hubert.guide.listener.OnGuideChangedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import top.drararen.blackboxa.view.apps.AppsViewModel

/**
 * Fills in the hooks of BaseHomeFrag (initSuggested, initData, initSandBoxApp, the app actions and
 * suggestion handling) and holds the state those hooks share.
 */
class HomeFrag : BaseHomeFrag() {

    /**
     * Created in initData; its receiver is registered there and released in onDestroy, which
     * checks isInitialized because initData may not have run.
     */
    private lateinit var mAppInstallViewModel: AppInstallViewModel
    private lateinit var mSuggestAppViewModel: SuggestAppViewModel
    /**
     * Backing list for the app grid; after initData and after every appsLiveData update, index 0
     * holds the add tile, so a size above 1 means at least one real app.
     */
    private lateinit var mAppInfos: ArrayList<InstalledAppInfo>
    /**
     * Answers crash-count queries from runLaunchApkWithPackage; its observer in initData performs
     * the actual launch.
     */
    private lateinit var mAppCrashCountRecordModel: AppCrashCountRecordModel
    /**
     * Makes the total added-apps event fire only for the first appsLiveData emission seen by this
     * fragment instance.
     */
    private var mAppListReported = false

    /**
     * Set by close() when the user picks pro mode from the support popup; nothing here sets it
     * back to false, so every later onResume calls showGuideAddAppDlg.
     */
    private var needShowGuideAddAppDlgOnResume = false

    /**
     * 从悬浮窗权限设置界面返回后的处理
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (Settings.canDrawOverlays(requireContext())) {
            // The result code is ignored and the permission is read again with
            // Settings.canDrawOverlays, so the success event is sent only when the user actually
            // granted it.
            SensorsAnalyticsSdkHelper.getInstance().trackMC(
                "e_suspend_authority_open_success", JSONObject()
                    .put("suspend_authority_popup_from", "open_app")
            )
        }
    }

    // 添加默认icon
    private fun addDefaultIcon() {
        // Must be called only on a list that was just created or cleared, otherwise a second add
        // tile is inserted.
        val drawable = resources.getDrawable(R.drawable.home_icon_add)
        // The placeholder has empty package and source strings; click handling and the added-apps
        // report tell it apart through isAddButton, not through these fields.
        val addItem = InstalledAppInfo("添加应用", drawable, "", "", false, true)
        mAppInfos.add(0, addItem)
    }

    /**
     * Used only by the system-install path of installApk; the returned intent carries the result
     * JSON, an open-app flag and the package name as extras.
     */
    private val installAppResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val installResult = data.getStringExtra("key_install_app_result")
                    if (installResult != null) {
                        // runCatching drops malformed JSON, and it also drops any exception thrown
                        // inside handleInstallResult.
                        kotlin.runCatching {
                            val resultJsonObject = JSONObject(installResult)
                            handleInstallResult(resultJsonObject)
                        }
                    }
                    // The open request is handled after the result, so the list refresh and toast
                    // come first.
                    val needOpenApp = data.getBooleanExtra("key_need_open_app", false)
                    if (needOpenApp) {
                        // The one-argument launchApk goes straight to HomeAct and skips the
                        // overlay prompt and the crash-count check used for taps.
                        launchApk(data.getStringExtra("key_app_package")!!)
                    }
                }
            }
        }

    /**
     * Registered on the application context in onCreate and unregistered on the same context in
     * onDestroy.
     */
    private val suggestInstallReceiver = SuggestInstallReceiver()

    /**
     * Order is version check, then an optional pro-mode support popup, then the add-app guide.
     * When the popup is shown, the guide is left to the popup's callbacks.
     */
    private fun initGuide() {

        //应用升级
        checkNewVersionAndShowDialog()

        // The pro-mode popup is considered only while work mode has not been added for the host
        // activity.
        if (!WorkModeUtil.isWorkModeAdded(fragmentOwner.hostActivity())) {
            val switchEnabled = FeatureSwitch.enabled
            //专业分身模式引导
            val canShowProModeFirstUseGuide =
                AGConnectConfig.getInstance().getValueAsBoolean("key_popup_show_pro_mode_support")
            // Needs both the remote-config flag and the first-show check; if either is false, the
            // add-app guide is shown directly.
            if (canShowProModeFirstUseGuide && GuideFirstShowUtil.canShowProModeSupportPopupGuide(
                    fragmentOwner.hostActivity()
                )
            ) {
                // 支持专业模式引导
                ProModeSupportPopup(
                    fragmentOwner.hostActivity(), { useBaseMode() },
                    { close() }
                ).showPopup(fragmentOwner.hostActivity())
                // Recorded as soon as the popup is shown, so dismissing it by any means still
                // counts as shown.
                GuideFirstShowUtil.saveShowProModeSupportPopupGuide(fragmentOwner.hostActivity())
                // Returning here skips showGuideAddAppDlg; useBaseMode shows it right away, and
                // close defers it to onResume.
                return
            }
        }
        showGuideAddAppDlg()
    }

    /**
     * First callback of the pro-mode popup: switches the host to basic mode and then shows the
     * add-app guide immediately.
     */
    private fun useBaseMode() {
        (fragmentOwner.hostActivity() as HomeAct).openBasicMode()
        showGuideAddAppDlg()
    }

    /**
     * Second callback of the pro-mode popup: instead of showing the guide here, it sets the flag
     * so onResume shows it after openProMode.
     */
    private fun close() {
        needShowGuideAddAppDlgOnResume = true
        (fragmentOwner.hostActivity() as HomeAct).openProMode()
    }


    /**
     * Builds the suggestion view model with the shared factory, requests data and observes the
     * result. The four suggestion views are toggled together so the section is either fully shown
     * or fully hidden.
     */
    override fun initSuggested() {
        super.initSuggested()

        mSuggestAppViewModel = ViewModelProvider(
            this,
            SuggestAppUtil.suggestAppsFactory
        )[SuggestAppViewModel::class.java]

        // Requested before observing; the observer still receives whatever value the LiveData
        // holds when it subscribes.
        updateSuggestData()

        mSuggestAppViewModel.suggestLiveData.observe(this) { list ->
            mSuggestAppList = list
            // A null or empty list hides the whole section and leaves the adapter's previous
            // contents untouched.
            if (mSuggestAppList.isNullOrEmpty()) {
                binding.suggestSubtitle.visibility = View.GONE
                binding.suggestBackground.visibility = View.GONE
                binding.suggestDivider.visibility = View.GONE
                binding.suggestTitle.visibility = View.GONE
            } else {
                suggestRecyclerViewAdapter().g(mSuggestAppList, true, true)
                // Tracking runs only when the list is non-empty, each time the suggestion list is
                // delivered.
                trackHomeSuggest(suggestRecyclerView(), false)
                binding.suggestSubtitle.visibility = View.VISIBLE
                binding.suggestBackground.visibility = View.VISIBLE
                binding.suggestDivider.visibility = View.VISIBLE
                binding.suggestTitle.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Listens for package added and removed broadcasts for the whole fragment lifetime, not only
     * while the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package")
        filter.priority = 1000
        // Registered on the application context, so onDestroy must unregister from that same
        // context.
        fragmentOwner.hostActivity().applicationContext.registerReceiver(suggestInstallReceiver, filter)
    }

    /**
     * initGuide runs on every view creation, including a recreated view of the same fragment
     * instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGuide()
        // The check is needed because a recreated view would register again, and EventBus rejects
        // a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Sets up every data source of the app grid: the add tile first, then observers for the app
     * list, install results, launch results, install and uninstall broadcasts and crash counts,
     * and finally the attach listener that starts the clean-app guide.
     */
    override fun initData() {
        mAppInstallViewModel =
            ViewModelProvider(this)[AppInstallViewModel::class.java]

        // Paired with unregister in onDestroy.
        mAppInstallViewModel.registerReceiver(requireContext())

        // The grid shows only the add tile until the first appsLiveData value arrives.
        mAppInfos = ArrayList()
        addDefaultIcon()
        appRecyclerViewAdapter().g(mAppInfos, true, true)

        (fragmentOwner.hostActivity() as HomeAct).viewModel.appsLiveData.observe(viewLifecycleOwner) { data: List<InstalledAppInfo>? ->
            mAppInfos.clear()
            // Null data leaves the grid with only the add tile once it is re-added below.
            if (data != null) {
                mAppInfos.addAll(data)
            }
            //取出所有添加过的应用名
            if (!mAppListReported) {
                // The add tile is inserted only after this block, so the isAddButton filter drops
                // only add-button entries that come inside data itself.
                val addedAppsName = ArrayList<String>()
                mAppInfos.forEach {
                    if (!it.isAddButton) {
                        addedAppsName.add(it.name)
                    }
                }
                SensorsAnalyticsSdkHelper.getInstance().trackMC(
                    "e_homepage_add_app_success_total",
                    JSONObject().put("add_app_name_total", addedAppsName)
                )
                mAppListReported = true
            }

            //添加默认为第一位
            addDefaultIcon()
            appRecyclerViewAdapter().g(mAppInfos, true, true)
            //通知推荐新应用更新
            EventBus.getDefault().post(UpdateHomeSuggestEvent())
        }

        (fragmentOwner.hostActivity() as HomeAct).viewModel.installResultLiveData.observe(viewLifecycleOwner) { result: JSONObject? ->
            if (result != null) {
                // In-process install path; the system-install path reaches the same handler
                // through installAppResultLauncher.
                handleInstallResult(result)
            }
        }

        (fragmentOwner.hostActivity() as HomeAct).viewModel.startApkResultLiveData.observe(viewLifecycleOwner) { started: Boolean? ->
            if (started != null) {
                // Any non-null value ends the loading shown by runLaunchApkWithPackage; a toast
                // appears only when the start failed.
                hideLoading()
                if (!started) {
                    Toast.message(R.string.start_fail)
                }
            }
        }

        mAppInstallViewModel.appinstallOrUninstallData.observe(
            this
        ) {
            // Skipped when only the add tile is present.
            if (mAppInfos.size > 1) {
                for (installedAppInfo in mAppInfos) {
                    // Status 1 is the default; it becomes 2 only when the sandbox package manager
                    // returns info for the package. Exceptions keep 1. Every entry, including the
                    // add tile, is checked.
                    var status = 1
                    try {
                        val packageInfo = SandBoxCore.getPackageManager()
                            .getPackageInfo(installedAppInfo.packageName, 0)
                        if (packageInfo != null) {
                            status = 2
                        }
                    } catch (e: Throwable) {
                        // ignore
                    }
                    installedAppInfo.status = status
                }
                appRecyclerViewAdapter().g(mAppInfos, true, true)
                appRecyclerViewAdapter().notifyDataSetChanged()
            }

            //通知推荐新应用更新
            EventBus.getDefault().post(UpdateHomeSuggestEvent())
        }

        mAppCrashCountRecordModel =
            ViewModelProvider(this)[AppCrashCountRecordModel::class.java]

        // The pair holds the package and its crash count. For example, a count of 4 with pro mode
        // available shows the guide popup, which launches afterwards; a count of 3 launches
        // directly.
        mAppCrashCountRecordModel.crashCountData.observe(this) { packageCrashCount ->
            if (packageCrashCount.second > 3 && WorkModeUtil.canOpenProMode()) {
                (fragmentOwner.hostActivity() as HomeAct).showSwitchProModeGuidePopup(
                    SwitchProModeGuidePopup.SHOW_TYPE_3,
                    runnable = { launchApk(packageCrashCount.first) }
                )
            } else {
                launchApk(packageCrashCount.first)
            }
        }

        val adapter = appRecyclerViewAdapter()
        // Attach callback for the app grid rows.
        adapter.h = object : ViewAttachListener {
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                super.onViewAttachedToWindow(holder)
                // Position 1 is the first real app after the add tile, so the clean-app guide
                // starts once that row is attached.
                if (holder.absoluteAdapterPosition == 1) {
                    showGuideHideOrCleanAppDlg()
                }
            }
        }
    }

    /**
     * Tap handler: the add tile opens APK selection with a source tag; game or social apps first
     * show the pro-mode guide popup, which runs the launch as its callback; all other apps launch
     * directly.
     */
    override fun initSandBoxApp() {
        super.initSandBoxApp()
        appRecyclerViewAdapter().d = { _: View, data: InstalledAppInfo, _: Int ->
            if (data.isAddButton) {
                (fragmentOwner.hostActivity() as HomeAct).jumpSelectApkList("homepage_mid")
                SensorsAnalyticsSdkHelper.getInstance().trackMC(
                    "add_app_mid_mc",
                    JSONObject().put("add_app_mid_from", "homepage_mid")
                )
            } else {
                if (OpenGameGuideHelper.isGameApp(
                        requireContext(),
                        data.packageName
                    ) || OpenGameGuideHelper.isSocialApp(
                        requireContext(),
                        data.packageName
                    )
                ) {
                    (fragmentOwner.hostActivity() as HomeAct).showSwitchProModeGuidePopup(SwitchProModeGuidePopup.SHOW_TYPE_1, data.name) {
                        launchApkInner(data.packageName, data.sourceDir)
                    }
                } else {
                    launchApkInner(data.packageName, data.sourceDir)
                }
            }
        }
    }

    /**
     * Passes empty name and source strings because the three-argument launchApk uses only
     * packageName; sourceDir is needed here only for the tracking payload.
     */
    private fun launchApkInner(packageName: String, sourceDir: String) {
        launchApk(
            packageName,
            "",
            ""
        )
        SensorsAnalyticsSdkHelper.getInstance().trackMC(
            "open_app_mc",
            TrackUtil.getTrackAppInfo("open_app_mc_name", sourceDir)
        )
    }

    /**
     * Direct launch without the overlay prompt or crash-count lookup; used once a crash count has
     * been checked and after a system install.
     */
    private fun launchApk(packageName: String) {
        (fragmentOwner.hostActivity() as HomeAct).launchApk(packageName)
    }

    override fun clearApk(info: InstalledAppInfo) {
        // The confirm lambda runs the action and the empty lambda is the cancel action;
        // unInstallApk and stopApk follow the same pattern.
        showXPopup(
            HandleAppPopup(
                requireContext(),
                info.name,
                info.icon,
                { runClearApkWithInfo(info) },
                { },
                getString(R.string.app_clear_hint, info.name),
                getString(R.string.clear_confirm),
                getString(R.string.clear_cancel)
            )
        )
    }

    override fun unInstallApk(info: InstalledAppInfo) {
        showXPopup(
            HandleAppPopup(
                requireContext(),
                info.name,
                info.icon,
                { runUninstallApkCallback(info) },
                { },
                getString(R.string.uninstall_app_hint, info.name),
                getString(R.string.uninstall_confirm),
                getString(R.string.uninstall_cancel)
            )
        )
    }

    /**
     * 停止应用
     */
    override fun stopApk(info: InstalledAppInfo) {
        showXPopup(
            HandleAppPopup(
                requireContext(),
                info.name,
                info.icon,
                { runStopApkWithInfo(info) },
                { },
                getString(R.string.app_stop_hint, info.name),
                getString(R.string.stop_app_confirm),
                getString(R.string.stop_app_cancel)
            )
        )
    }

    /**
     * 应用市场
     */
    override fun goToAppMarket(act: Activity, packageName: String) {
        // When the ad slot is enabled, the market opens only from the interstitial callback
        // through runGoToAppMarket; otherwise it opens at once.
        if (ADHelper.adEnabled("102806301", "ad_slot_tag_add_app")) {
            showLoading()
            loadAdInterstitials({ pair ->
                runGoToAppMarket(act, packageName, pair)
            })
        } else {
            marketViewModel.goToAppMarket(act as BaseAct, packageName)
        }
    }

    /**
     * 添加应用
     */
    fun installApk(
        source: String,
        follow: Boolean,
        packageName: String? = "",
        appName: String? = "",
        from: String? = "",
        midFrom: String? = "",
        followJump: Boolean = false
    ) {
        // Two install routes: a system-install intent whose result returns through
        // installAppResultLauncher, or the in-process install through the HomeAct view model,
        // whose result arrives on installResultLiveData.
        if (FeatureSwitch.useSystemInstall()) {
            val intent = installApp(
                source, follow, packageName, appName, from, midFrom
            )
            installAppResultLauncher.launch(intent)
        } else {
            showLoading("正在添加")
            //广告开启且非跟随跳转时，先加载插屏广告再添加
            val adapkEnabled = ADHelper.adEnabled(
                "102806301",
                "ad_slot_tag_add_app"
            )
            // followJump true skips the ad; onSuggestInstalled passes true, while taps and confirm
            // popups pass false.
            if (adapkEnabled && !followJump) {
                // The install starts only from this callback and only when it delivers a non-null
                // value.
                loadAdInterstitials(null) { ad ->
                    if (ad != null) {
                        doInstallApk(
                            source,
                            follow,
                            packageName,
                            appName,
                            from,
                            midFrom
                        )
                    }
                }
            } else {
                doInstallApk(source, follow, packageName, appName, from, midFrom)
            }
        }
    }

    /**
     * Only forwards to the HomeAct view model, passing 0 as its second argument.
     */
    private fun doInstallApk(
        fromPath: String,
        follow: Boolean,
        packageName: String? = "",
        appName: String? = "",
        from: String? = "",
        midFrom: String? = ""
    ) {
        (fragmentOwner.hostActivity() as HomeAct)
            .viewModel
            .installApk(fromPath, 0, follow, packageName, appName, from, midFrom)
    }

    /**
     * 刷新推荐应用rv
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: UpdateHomeSuggestEvent) {
        // Runs on the main thread for each UpdateHomeSuggestEvent posted by the initData
        // observers.
        updateSuggestData()
    }

    /**
     * 启动应用，需要时先引导开启悬浮窗权限
     */
    override fun launchApk(packageName: String, appName: String, sourceDir: String) {
        // Of the two callbacks, the first opens the overlay permission screen for this package and
        // the second continues the launch; appName and sourceDir are not used.
        DrawOverlaysPopup.showWithCondition(requireContext(), {
            activityResultLauncher.launch(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${requireContext().packageName}")
                )
            )
        }, {
            // Leads to the crash-count query, whose observer performs the launch.
            runLaunchApkWithPackage(packageName)
        })
    }

    /**
     * 推荐应用点击
     */
    override fun onSuggestItemClick(view: View, item: SuggestAppInfo, position: Int) {
        //channel click
        if (TextUtils.equals(item.packageName, "com.immomo.momo")) {
            // Two specific package names also report an ad click with a channel tag before the
            // normal install flow continues.
            ActivationHelper.getInstance()
                .clickAds(Constant.ADS_MOMO_URL, "momo_homepage", "momo")
        } else if (TextUtils.equals(item.packageName, "com.p1.mobile.putong")) {
            ActivationHelper.getInstance().clickAds(Constant.ADS_TANTAN_URL, "tantan_homepage", null)
        }

        // systemInstall is true when the package exists on the device, so the app can be added
        // straight from its installed APK.
        if (systemInstall(item.packageName)) {
            val sourceDir =
                SuggestAppUtil.getSourceDir(requireContext(), item.packageName)
            // An empty source path ends the tap here, apart from the tracking below.
            if (!TextUtils.isEmpty(sourceDir)) {
                item.drawableRes = SandBoxCore.getPackageManager()
                    .getPackageInfo(item.packageName, 0)
                    .applicationInfo
                    .loadIcon(
                        SandBoxCore.getPackageManager()
                    )
                showConfirmPopup(
                    item.packageName,
                    item.name,
                    item.drawableRes!!,
                    sourceDir!!,
                    "home_page_recommend"
                )
            }
        } else {
            // Not on the device: the market opens, and name and package are stored so onResume or
            // onSuggestInstalled can offer to add the app once it is installed.
            goToAppMarket(fragmentOwner.hostActivity(), item.packageName)
            SharedPrefUtils.saveData(requireContext(), SUGGEST_INSTALL_APP_NAME, item.name)
            SharedPrefUtils.saveData(
                requireContext(),
                SUGGEST_INSTALL_APP_PACKAGE_NAME,
                item.packageName
            )
        }
        // position is zero-based, so the first item reports home_page_recommend_app_1.
        SensorsAnalyticsSdkHelper.getInstance().trackMC(
            "home_page_recommend_app_" + (position + 1),
            JSONObject().put("app_name", item.name)
        )
    }

    /**
     * Called at setup, on UpdateHomeSuggestEvent and after a suggestion install event.
     */
    override fun updateSuggestData() {
        mSuggestAppViewModel.previewSuggestAndDefaultAppList(true)
        mSuggestAppViewModel.getHomeSuggestedAppList()
    }

    /**
     * Whether the package is already inside the sandbox for user 0.
     */
    override fun miheInstall(packageName: String): Boolean {
        return SandBoxCore.get().isInstalled(packageName, 0)
    }

    /**
     * Negates isPackageNotInstalled, so it is true when the package is present outside the
     * sandbox.
     */
    override fun systemInstall(packageName: String): Boolean {
        return !SandBoxCore.get().isPackageNotInstalled(packageName)
    }

    //推荐应用在系统中安装完成后的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuggestInstalled(event: EventMessage) {
        // Acts only on this event name and only when the stored pending package equals the event
        // value; suggestions are refreshed for every event with this name.
        if (event.eventName == SUGGEST_INSTALL_APP_INSTALL_SUCCESS_EVENT) {
            val pkg = SharedPrefUtils.getStringData(
                requireContext(),
                SUGGEST_INSTALL_APP_PACKAGE_NAME
            )
            if (pkg == event.value) {
                val isMiheInstall = miheInstall(pkg!!)
                if (!isMiheInstall) {
                    val appName =
                        SharedPrefUtils.getStringData(requireContext(), SUGGEST_INSTALL_APP_NAME)
                    val fromPath =
                        SuggestAppUtil.getSourceDir(requireContext(), pkg)
                    // An empty path or an APK that supports only 32-bit ABIs is not added, but the
                    // pending keys below are still cleared.
                    if (!TextUtils.isEmpty(fromPath) && !AbiUtils.isSupport32Only(File(fromPath))) {
                        // followJump true skips the interstitial ad, and the event name is passed
                        // as the from value.
                        installApk(
                            fromPath!!,
                            false,
                            pkg,
                            appName,
                            SUGGEST_INSTALL_APP_INSTALL_SUCCESS_EVENT,
                            "home_page_recommend",
                            true
                        )
                    }
                    // Clearing keeps onResume from prompting again for the same package; when the
                    // app is already in the sandbox the keys stay.
                    SharedPrefUtils.clearKey(
                        requireContext(),
                        SUGGEST_INSTALL_APP_PACKAGE_NAME
                    )
                    SharedPrefUtils.clearKey(requireContext(), SUGGEST_INSTALL_APP_NAME)
                }
            }
            updateSuggestData()
        }
    }

    override fun showConfirmPopup(
        packageName: String,
        name: String,
        icon: Drawable,
        sourceDir: String,
        from: String
    ) {
        // Shows a duplicate-install toast instead of the prompt when the package is already in the
        // sandbox.
        val installed: Boolean = miheInstall(packageName)
        if (installed) {
            Toast.message(getString(R.string.install_repeatedly_message))
        } else {
            InstallPromptPopup.showConfirmPopup(
                fragmentOwner.hostActivity(),
                File(sourceDir),
                name, icon,
                {
                    // followJump false, so an enabled interstitial ad runs before the in-process
                    // install.
                    installApk(sourceDir, false, packageName, name, "", from, false)
                }, { },
                from,
                true
            )
        }
    }

    /**
     * Uses the activity-scoped AppsViewModel, the same instance handleInstallResult reloads.
     */
    private fun runUninstallApkCallback(info: InstalledAppInfo) {
        showLoading()
        val appsViewModel = ViewModelProvider(fragmentOwner.hostActivity())[AppsViewModel::class.java]
        appsViewModel.uninstallApk(info.packageName, info.name)
    }

    /**
     * 查询崩溃次数后启动应用
     */
    private fun runLaunchApkWithPackage(packageName: String) {
        // The loading shown here is hidden by the startApkResultLiveData observer in initData.
        showLoading()
        mAppCrashCountRecordModel.getCrashCountByPackageName(packageName)
    }

    /**
     * Uses the JSON fields result, packageName, add_app_name, add_app_from and add_app_mid_from.
     * The result text is toasted as is and compared with localized strings, so success is
     * recognized only when it equals R.string.install_success exactly. Uninstall success is
     * recognized when the text contains R.string.uninstall_success.
     */
    private fun handleInstallResult(resultJsonObject: JSONObject) {
        hideLoading()
        val result = resultJsonObject.optString("result")
        Toast.message(result)
        val addAppName = resultJsonObject.optString("packageName")
        if (TextUtils.equals(result, getString(R.string.install_success))) {
            SensorsAnalyticsSdkHelper.getInstance().trackMC(
                "add_app_success",
                TrackUtil.getTrackAppInfo(
                    "add_app_success_name",
                    BEnvironment.getBaseApkDir(addAppName).absolutePath
                )
                    .put("add_app_mid_from", resultJsonObject.optString("add_app_mid_from"))
                    .put("add_app_from", resultJsonObject.optString("add_app_from"))
            )

            //安装成功后，未做过dex优化的应用进行dex优化
            if (!DexOptHelper.isDexOptimized(fragmentOwner.hostActivity(), addAppName)) {
                val dex: Array<String> = arrayOf(
                    BEnvironment.getBaseApkDir(addAppName).absolutePath
                )
                val optedPath: String = BEnvironment.getAppDir(addAppName).absolutePath
                // On Android Pie and later, skipped whenever DexFileCompat reports that
                // optimization happens at load time.
                if (DexFileCompat.isNeedOptLoadTime() && BuildCompat.isPie()) {
                    // Don't need to do anything.
                } else {
                    DexOptHelper.optimizeDex(fragmentOwner.hostActivity(), addAppName, dex, optedPath)
                }
            }

            //如果单独安装的apk包名跟未安装的包名一致那么就清除本地缓存
            if (SharedPrefUtils.getStringData(
                    requireContext(),
                    SUGGEST_INSTALL_APP_PACKAGE_NAME
                ) == addAppName
            ) {
                SharedPrefUtils.clearKey(requireContext(), SUGGEST_INSTALL_APP_PACKAGE_NAME)
                SharedPrefUtils.clearKey(requireContext(), SUGGEST_INSTALL_APP_NAME)
            }
            if (OpenGameGuideHelper.isGameApp(
                    requireContext(),
                    addAppName
                ) || OpenGameGuideHelper.isSocialApp(
                    requireContext(),
                    addAppName
                )
            ) {
                // The popup is named from add_app_name, while the game or social check uses the
                // package name.
                val appName = resultJsonObject.optString("add_app_name")
                (fragmentOwner.hostActivity() as HomeAct).showSwitchProModeGuidePopup(SwitchProModeGuidePopup.SHOW_TYPE_1, appName)
            }
        } else if (!TextUtils.isEmpty(result)) {
            if (result.contains(getString(R.string.uninstall_success))) {
                SensorsAnalyticsSdkHelper.getInstance()
                    .trackMC("uninstall_app_mc", JSONObject().put("uninstall_app_name", addAppName))
                // Resets this package's boolean in dex_oat_config to false on uninstall.
                fragmentOwner.hostActivity().getSharedPreferences("dex_oat_config", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(addAppName, false)
                    .apply()
                SharedPrefUtils.clearKey(
                    fragmentOwner.hostActivity(),
                    GuideFirstShowUtil.getLaunchAppkey(addAppName!!)
                )
            }
        }
        // Runs for every result, success or not, so the app list is reloaded after each install or
        // uninstall.
        ViewModelProvider(
            fragmentOwner.hostActivity()
        )[AppsViewModel::class.java].loadApps(0)
    }

    private fun runGoToAppMarket(act: Activity, packageName: String, any: Any?) {
        // A null ad result returns early without opening the market.
        if (any == null) {
            return
        }
        (fragmentOwner.hostActivity() as HomeAct).hideLoading()
        marketViewModel.goToAppMarket(act as BaseAct, packageName)
    }

    /**
     * A suggested app that is installed on the device but not yet in the sandbox gets an add
     * prompt when the user returns; the add-app guide is then shown if the flag set by close() is
     * true.
     */
    override fun onResume() {
        super.onResume()
        //获取存储的应用包名
        val packageName =
            SharedPrefUtils.getStringData(requireContext(), SUGGEST_INSTALL_APP_PACKAGE_NAME)
        if (!packageName.isNullOrEmpty()) {
            val isMiheInstall = miheInstall(packageName)
            if (!isMiheInstall) {
                val appName =
                    SharedPrefUtils.getStringData(requireContext(), SUGGEST_INSTALL_APP_NAME)
                val fromPath =
                    SuggestAppUtil.getSourceDir(requireContext(), packageName)
                // Same empty-path and 32-bit-only checks as in onSuggestInstalled.
                if (!fromPath.isNullOrEmpty() && !AbiUtils.isSupport32Only(File(fromPath))) {
                    InstallPromptPopup.showConfirmPopup(
                        fragmentOwner.hostActivity(),
                        File(fromPath),
                        appName!!,
                        SandBoxCore.getPackageManager().getPackageInfo(packageName, 0)
                            .applicationInfo
                            .loadIcon(
                                SandBoxCore.getPackageManager()
                            ),
                        {
                            runOnResumeInstall(packageName, fromPath, appName)
                        },
                        { },
                        "home_page_recommend",
                        true,
                        null,
                        fragmentOwner.hostActivity().getString(R.string.suggest_install_description),
                        fragmentOwner.hostActivity().getString(R.string.suggest_install_cancel),
                        fragmentOwner.hostActivity().getString(R.string.suggest_install_confirm)
                    )
                    // Keys are cleared right after the prompt is shown, so it appears at most once
                    // per stored package.
                    SharedPrefUtils.clearKey(
                        requireContext(),
                        SUGGEST_INSTALL_APP_PACKAGE_NAME
                    )
                    SharedPrefUtils.clearKey(requireContext(), SUGGEST_INSTALL_APP_NAME)
                }
            }
        }

        if (needShowGuideAddAppDlgOnResume) {
            showGuideAddAppDlg()
        }

    }

    /**
     * Releases the view model receiver, the EventBus subscription and the package receiver
     * registered in initData, onViewCreated and onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::mAppInstallViewModel.isInitialized) {
            mAppInstallViewModel.unregister()
        }
        EventBus.getDefault().unregister(this)
        fragmentOwner.hostActivity().applicationContext.unregisterReceiver(suggestInstallReceiver)
    }

    /**
     * 确认安装推荐应用后添加到沙盒
     */
    private fun runOnResumeInstall(
        packageName: String?,
        fromPath: String?,
        appName: String?
    ) {
        // Checked again at confirm time because the app may have been added to the sandbox while
        // the prompt was open.
        val isMiheInstall = miheInstall(packageName!!)
        if (!isMiheInstall) {
            installApk(
                fromPath!!,
                false,
                packageName,
                appName,
                "",
                "home_page_recommend",
                false
            )
        }
    }

    //添加应用引导
    private fun showGuideAddAppDlg() {
        // The 100 ms delay lets the grid lay out its rows; child 0 is the first attached row,
        // which is the add tile when the grid is at the top. runCatching drops any failure while
        // showing the guide.
        if (FeatureSwitch.canShowAddAppGuide()) {
            appRecyclerView().postDelayed({
                kotlin.runCatching {
                    val view = appRecyclerView().getChildAt(0)
                    FunctionGuideHelper.showGuideAddAppDlg(fragmentOwner.hostActivity(), view, {
                        (fragmentOwner.hostActivity() as HomeAct).jumpSelectApkList("tutorial_mask_popup")
                        SensorsAnalyticsSdkHelper.getInstance().trackMC(
                            "add_app_mid_mc",
                            JSONObject().put("add_app_mid_from", "tutorial_mask_popup")
                        )
                    }, object : OnGuideChangedListener {
                        override fun onShowed(controller: Controller) {
                            SensorsAnalyticsSdkHelper.getInstance()
                                .trackPV("p_tutorial_mask_popup")
                        }

                        override fun onRemoved(controller: Controller) {

                        }

                    })
                }
            }, 100)
        }
    }

    //清除应用引导
    private fun showGuideHideOrCleanAppDlg() {
        // A guide2 value of 1 or more shows the common-problem popup directly. Otherwise the guide
        // is anchored to the second row and the popup follows when the guide is removed. Nothing
        // is shown when there is no real app or fewer than two rows are attached.
        Au.post {
            val shareData = fragmentOwner.hostActivity().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE)
            val guide2 = shareData.getInt("guide2", 0)
            //引导已展示过时改为展示常见问题弹窗
            if (guide2 >= 1) {
                PopupCommonProblem.show(binding)
            } else if (mAppInfos.size > 1 && appRecyclerView().childCount > 1) {
                //对第二个子view展示引导，引导移除后展示常见问题弹窗
                val view = appRecyclerView().getChildAt(1)
                FunctionGuideHelper.showGuideHideOrCleanAppDlg(fragmentOwner.hostActivity(), view, object : OnGuideChangedListener {
                    override fun onShowed(controller: Controller) {

                    }

                    override fun onRemoved(controller: Controller) {
                        PopupCommonProblem.show(binding)
                    }
                })
            }
        }
    }


    private fun showLoading() {
        fragmentOwner.showLoading()
    }

    private fun showLoading(loadingTips: String) {
        fragmentOwner.showLoading(loadingTips)
    }

    fun runClearApkWithInfo(info: InstalledAppInfo) {
        // The HomeAct view model does the clearing.
        showLoading()
        (fragmentOwner.hostActivity() as HomeAct).viewModel.clearApk(info.packageName)
    }

    fun runStopApkWithInfo(info: InstalledAppInfo) {
        // Stops the package for user 0 at once and confirms with a toast.
        SandBoxCore.get().stopPackage(info.packageName, 0)
        Toast.message(getString(R.string.is_stop, info.name))
    }

    /**
     * Adjacent swaps move one element and shift the others by one. For example, moving 1 to 3
     * swaps (1,2) and then (2,3), so the old items at 2 and 3 end up at 1 and 2.
     */
    private fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(appRecyclerViewAdapter().b, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(appRecyclerViewAdapter().b, i, i - 1)
            }
        }
        appRecyclerViewAdapter().notifyItemMoved(fromPosition, toPosition)
    }

    companion object {
        /**
         * Together with SUGGEST_INSTALL_APP_PACKAGE_NAME, holds the pending suggested app between
         * the market jump and its install; both keys are always cleared together.
         */
        const val SUGGEST_INSTALL_APP_NAME = "key_suggest_install_app_name"

        const val SUGGEST_INSTALL_APP_PACKAGE_NAME = "key_suggest_install_package_name"
        /**
         * Event name matched in onSuggestInstalled and then passed on as the from value of the
         * install.
         */
        const val SUGGEST_INSTALL_APP_INSTALL_SUCCESS_EVENT =
            "suggest_install_app_install_success_event"

        @JvmStatic
        fun getInstance(): HomeFrag {
            return HomeFrag()
        }

        /** The cancel actions of the stop, uninstall and add prompts: nothing to do. */
        @JvmStatic
        fun runStopApkCallback() {
        }

        @JvmStatic
        fun runUnInstallApkCallback() {
        }

        @JvmStatic
        fun runConfirmPopupCallback() {
        }
    }
}
