/*
 * Shows the home screen for the profile-owner (work) mode: it loads the profile-space apps through
 * ProfileViewModel, lists them behind a leading add entry, and handles suggestions, launching,
 * uninstalling, stopping and clearing apps. Events posted on EventBus (registered in onCreate,
 * unregistered in onDestroy) about added, removed, updated or hidden apps and launch requests lead
 * to reloads, analytics and app launches, sometimes after a full-screen ad. Each onResume and most
 * events re-run the installed-apps permission request, and both its grant and its denial lead to a
 * reload of the list. hasLauncherApp links launch events to the loading indicator, which the list
 * observer and onStop hide.
 */
package com.hello.sandbox.profile.owner.ui.frag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADInterstitialsViewModel
import com.hello.sandbox.ad.ADLauncherActivity
import com.hello.sandbox.ad.vsys.launchProfileOwnerApp
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.autotracker.TrackUtil
import com.hello.sandbox.common.Au
import com.hello.sandbox.common.util.ToastUtil as Toast
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.EventMessage
import com.hello.sandbox.profile.owner.LaunchEventMessage
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.profile.owner.ui.act.SystemAppListActivity
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.profile.owner.ui.data.ProfileRepository
import com.hello.sandbox.profile.owner.ui.guide.ProModeFunctionGuideHelper
import com.hello.sandbox.profile.owner.ui.view.ProfileViewModel
import com.hello.sandbox.profile.owner.utils.AppUtil
import com.hello.sandbox.profile.owner.utils.TrackAppInstallUtil
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.suggest.SuggestAppUtil
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.BaseHomeFrag
import com.hello.sandbox.ui.home.SuggestAppInfo
import com.hello.sandbox.ui.home.SuggestAppViewModel
import com.hello.sandbox.ui.permissions.PermissionInterceptor
import com.hello.sandbox.ui.search.InstallPromptPopup
import com.hello.sandbox.user.ActivationHelper
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.GuideFirstShowUtil
import com.hello.sandbox.utils.Slog
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.HandleAppPopup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils
import java.io.File
import java.util.ArrayList
import kotlin.Pair
import appinfo.InstalledAppInfo
import launch.LaunchModeHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ProfileOwnerHomeFrag : BaseHomeFrag() {
    /**
     * Assigned in initData. The permission callbacks use it, so they must not fire before initData
     * has run, or lateinit access throws.
     */
    lateinit var mProfileViewModel: ProfileViewModel
    /**
     * Assigned in initSuggested. The profile-list observer in initData calls it, so initSuggested
     * must have run before that observer's first emission.
     */
    private lateinit var mSuggestAppViewModel: SuggestAppViewModel
    /**
     * The popup shown after a permanent denial. Its own dismiss callbacks and onDestroy set it
     * back to null, so the next permanent denial builds a fresh popup.
     */
    var getInstalledAppPermissionsTip: BasePopupView? = null
    /**
     * Snapshot of base-space package names, taken in initData and refreshed on the base-space
     * update event. systemInstall searches it.
     */
    private var mSystemInstalledApp = ArrayList<String>()
    /**
     * Set by a launch event. While it is true, list emissions leave the loading indicator up, and
     * onStop hides the indicator and clears the flag.
     */
    private var hasLauncherApp = false
    /**
     * Makes the total-apps analytics event fire at most once per fragment instance, on the first
     * list emission.
     */
    private var hasReportAddAppSuccessTotalMsg = false

    /**
     * Created lazily by loadLaunchAppAd. onDestroy checks isInitialized, because most sessions
     * never create it.
     */
    lateinit var launchAppADViewModel: ADInterstitialsViewModel

    // postDelayed 与 removeCallbacks 需使用同一个 Runnable 实例
    private var runnable = Runnable {
        // Runs 5000 ms after it is posted, when the host may already be closing, so both
        // conditions are checked again at run time.
        if (GuideFirstShowUtil.notificationPermissionsRequest(fragmentOwner.hostActivity()) && !fragmentOwner.hostActivity().isFinishing) {
            showNotificationPermission(fragmentOwner.hostActivity()) {
                val permissions = XXPermissions.with(activity!!)
                permissions.permission("android.permission.NOTIFICATION_SERVICE")
                permissions.request { _, _ -> }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): Fragment {
            return ProfileOwnerHomeFrag()
        }
    }

    override fun initData() {
        // Taken before any list arrives, so systemInstall can answer as soon as items are shown.
        mSystemInstalledApp = ProfileAppManager.getBaseSpaceInstalledPackages()
        // The factory builds ProfileViewModel with a new ProfileRepository. ViewModelProvider
        // calls create only when this fragment's store has no instance yet.
        mProfileViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ProfileViewModel(ProfileRepository()) as T
            }
        }).get(ProfileViewModel::class.java)
        // Requires the host to be ProfileMainActivity; any other host makes the cast throw
        // ClassCastException.
        val act = fragmentOwner.hostActivity() as ProfileMainActivity
        act.showLoading()
        // Starts with the local load. The permission flow later calls getProfileSpaceApps to
        // refresh the list.
        mProfileViewModel.getProfileSpaceAppsForLocal(fragmentOwner.hostActivity())

        checkNewVersionAndShowDialog()

        //观察空间应用数据
        mProfileViewModel.profileSpaceAppData.observe(viewLifecycleOwner) {
            // The saved list is what initEvent checks an added package against. Because the reload
            // comes after that check, it still holds the state from before the new app appeared.
            ProfileAppManager.saveInstalledPackages(it)
            // While a launch is pending, the indicator stays up and onStop clears it.
            if (!hasLauncherApp) {
                act.hideLoading()
            }
            appRecyclerViewAdapter().g(it, true, true)
            //添加添加控件
            val res = resources.getDrawable(R.drawable.home_icon_add)
            // The add entry has an empty package name and source dir. Click handling, hiding and
            // analytics tell it apart through isAddButton.
            val info = InstalledAppInfo("添加应用", res, "", "", true, true)
            val adapter = appRecyclerViewAdapter()
            // It is inserted at index 0 only after g(...) has set the new data, so the add entry
            // always comes first.
            adapter.b.add(0, info)
            adapter.notifyItemInserted(0)
            appRecyclerViewAdapter().notifyDataSetChanged()
            // Suggestions are recomputed from each new profile list.
            mSuggestAppViewModel.getProfileOwnerHomeSuggestedAppList(it)

            // Example: if the first emission holds apps A and B, a single event is sent with names
            // [A, B]. Later emissions send nothing.
            if (!hasReportAddAppSuccessTotalMsg) {
                hasReportAddAppSuccessTotalMsg = true
                val list = ArrayList<String>()
                it.forEach {
                    if (!it.isAddButton) {
                        list.add(it.name)
                    }
                }
                SensorsAnalyticsSdkHelper.getInstance()
                    .trackMC(
                        "e_homepage_add_app_success_total", JSONObject()
                            .put("add_app_name_total", list)
                    )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initEvent(event: EventMessage) {
        // Add and remove events share one branch. Its final step, the permission request, runs for
        // every such event.
        when (event.eventName) {
            "live_event_key_add_application", "live_event_key_remove_application" -> {

                Slog.d(
                    "ProfileMainActivity",
                    "live_event_key_add_application ${event.value}"
                )

                // The guide and add-success tracking run only when the event's package is not
                // already among the displayed entries. The reload at the end runs either way.
                val info = appRecyclerViewAdapter().b.find {
                    it.packageName == event.value
                }

                // 如果列表中还没有该应用
                if (info == null) {
                    // The flag is kept in a private preferences file named after
                    // ProModeFunctionGuideHelper's simple name. Once it is set, the guide never
                    // shows again.
                    val baseActivityPreferences: SharedPreferences = fragmentOwner.hostActivity().getSharedPreferences(
                        "${ProModeFunctionGuideHelper::class.java.simpleName}", Context.MODE_PRIVATE)
                    //需要显示引导
                    if (!baseActivityPreferences.getBoolean("has_show_guide", false) &&
                        appRecyclerViewAdapter().b.size >= 2
                    ) {
                        // Index 1 is the first real app because index 0 holds the add button; the
                        // size check of at least 2 guarantees that item exists, but its row may not
                        // be laid out, in which case the guide waits for a later event.
                        val child: View? = appRecyclerView().findViewHolderForAdapterPosition(1)?.itemView
                        // The flag is written only once a row was found, so a row that was not
                        // laid out yet lets a later event try again.
                        if (child != null) {
                            // 需要记录下
                            baseActivityPreferences.edit()
                                .putBoolean("has_show_guide", true).apply()

                            ProModeFunctionGuideHelper.showHideAppGuideDlg(
                                fragmentOwner.hostActivity(),
                                child
                            )
                        }
                    }

                    // Any throwable here, for example NameNotFoundException from
                    // getApplicationInfo, is caught, so the reload below still runs.
                    try {
                        val installedPackages = ProfileAppManager.getInstalledPackages()
                        // Example: with saved list [A, B], an event for C is tracked and an event
                        // for A is not. An empty saved list means nothing is tracked yet.
                        if (installedPackages.isNotEmpty() && !installedPackages.contains(event.value)) {
                            // Only when the package matches the one TrackAppInstallUtil recorded
                            // are the mid-source and source fields added. clear() runs after
                            // either branch.
                            if (event.value == TrackAppInstallUtil.packageName) {
                                SensorsAnalyticsSdkHelper.getInstance().trackMC(
                                    "add_app_success",
                                    TrackUtil.getTrackAppInfo(
                                        "add_app_success_name",
                                        fragmentOwner.hostActivity().packageManager.getApplicationInfo(
                                            event.value!!,
                                            PackageManager.MATCH_UNINSTALLED_PACKAGES
                                        ).sourceDir
                                    ).put(
                                        "add_app_mid_from",
                                        TrackAppInstallUtil.addAppMidFrom
                                    ).put("add_app_from", TrackAppInstallUtil.addAppFrom)
                                        .put("mode_type", "work_mode")
                                )
                            } else {
                                SensorsAnalyticsSdkHelper.getInstance()
                                    .trackMC(
                                        "add_app_success",
                                        TrackUtil.getTrackAppInfo(
                                            "add_app_success_name",
                                            fragmentOwner.hostActivity().packageManager.getApplicationInfo(
                                                event.value!!,
                                                PackageManager.MATCH_UNINSTALLED_PACKAGES
                                            ).sourceDir
                                        ).put("mode_type", "work_mode")
                                    )
                            }
                            TrackAppInstallUtil.clear()
                        }
                    } catch (e: Throwable) {

                    }
                }

                // This reload runs for every add and remove event, including ones whose package
                // was already displayed.
                requestGetInstalledAppsPermissions()



            }

            "live_event_update_base_space_app" -> {
                Slog.d("ProfileMainActivity", "LIVE_EVENT_UPDATE_BASE_SPACE_APP ${event.value}")
                // Reloads the profile list and refreshes the base-space snapshot that
                // systemInstall reads.
                requestGetInstalledAppsPermissions()
                mSystemInstalledApp = ProfileAppManager.getBaseSpaceInstalledPackages()
            }

            "live_event_key_hidden_application" -> {
                Slog.d("ProfileMainActivity", "live_event_key_hidden_application ${event}")
                // Hides every displayed entry except the add entry.
                hideProfileSpaceApps()
            }

            else -> {

            }
        }
    }

    /**
     * Requests the installed-apps permission, with an interceptor that shows the title and
     * description. A grant reloads the list only when all is true, and a denial always reloads.
     */
    private fun requestGetInstalledAppsPermissions() {
        val title = resources.getString(R.string.permission_get_installed_apps)
        val desc = resources.getString(R.string.permission_get_installed_apps_desc)

        XXPermissions.with(activity!!).apply {
            interceptor(PermissionInterceptor(title, desc))
            permission("com.android.permission.GET_INSTALLED_APPS")
        }.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    mProfileViewModel.getProfileSpaceApps(fragmentOwner.hostActivity())
                }
            }
            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (XXPermissions.isDoNotAskAgainPermissions(
                        fragmentOwner.hostActivity(),
                        permissions
                    )
                ) {
                    // One tip instance is kept and reused. A new one is built only after its
                    // callbacks have set the field back to null.
                    if (getInstalledAppPermissionsTip == null) {
                        getInstalledAppPermissionsTip = showGetInstalledAppTip(
                            fragmentOwner.hostActivity(),
                            Runnable {
                                XXPermissions.startPermissionActivity(
                                    fragmentOwner.hostActivity(),
                                    permissions
                                )
                            }
                        )
                    } else {
                        // Shows the kept tip again only when it is not already visible, so
                        // repeated denials do not stack popups.
                        if (getInstalledAppPermissionsTip?.isShow == false) {
                            getInstalledAppPermissionsTip?.show()
                        }
                    }

                }
                mProfileViewModel.getProfileSpaceApps(fragmentOwner.hostActivity())
            }
        })

        // Each call while the permission is missing posts the runnable again with a 5000 ms delay.
        // The runnable checks its conditions again when it runs.
        if (!XXPermissions.isGranted(fragmentOwner.hostActivity(), "android.permission.NOTIFICATION_SERVICE")) {
            Au.postDelayed(fragmentOwner.hostActivity(), runnable, 5000L)
        }
    }

    /**
     * Fetches suggestions and observes them with the fragment itself as owner. An empty result
     * hides the four suggestion views, and a non-empty one fills the adapter and records exposure
     * tracking.
     */
    override fun initSuggested() {
        super.initSuggested()
        mSuggestAppViewModel = ViewModelProvider(this, SuggestAppUtil.suggestAppsFactory).get(
            SuggestAppViewModel::class.java
        )

        updateSuggestData()

        mSuggestAppViewModel.suggestLiveData.observe(this) {
            mSuggestAppList = it
            if (mSuggestAppList.isEmpty()) {
                binding.suggestTitle.visibility = View.GONE
                binding.suggestSubtitle.visibility = View.GONE
                binding.suggestBackground.visibility = View.GONE
                binding.suggestDivider.visibility = View.GONE
            } else {
                suggestRecyclerViewAdapter().g(mSuggestAppList, true, true)
                suggestRecyclerViewAdapter().notifyDataSetChanged()
                trackHomeSuggest(suggestRecyclerView(), false)
            }
        }
    }

    /**
     * An app already in the profile list only gets a toast. Otherwise, confirming the popup
     * installs the APK at sourceDir, and "work_mode" tags the popup for this mode.
     */
    override fun showConfirmPopup(
        packageName: String,
        name: String,
        icon: Drawable,
        sourceDir: String,
        from: String
    ) {
        if (miheInstall(packageName)) {
            Toast.message(getString(R.string.install_repeatedly_message))
        } else {
            InstallPromptPopup.showConfirmPopup(fragmentOwner.hostActivity(), File(sourceDir), name, icon, {
                AppUtil.installApk(fragmentOwner.hostActivity(), File(sourceDir))
            }, {}, from, false, null, null, null, null, "work_mode")
        }
    }

    /**
     * Results come back through suggestLiveData, which initSuggested observes.
     */
    override fun updateSuggestData() {
        mSuggestAppViewModel.previewSuggestAndDefaultAppList(false)
    }

    override fun initSandBoxApp() {
        super.initSandBoxApp()
        // The add entry opens the APK picker with "homepage_mid" as its source and tracks that
        // click. Any other entry is handed to launchApk.
        appRecyclerViewAdapter().d = { view, data, position ->
            if (data.isAddButton) {
                val act = fragmentOwner.hostActivity() as ProfileMainActivity
                act.jumpSelectApkList("homepage_mid")
                SensorsAnalyticsSdkHelper.getInstance().trackMC(
                    "add_app_mid_mc", JSONObject()
                        .put("add_app_mid_from", "homepage_mid")
                )
            } else {
                launchApk(data.packageName, data.name, data.sourceDir)
            }
        }
    }

    /**
     * Calls Util.hiddenApplication without the extra true argument that stopApk passes.
     */
    private fun hideProfileSpaceApps() {
        appRecyclerViewAdapter().b.forEach {
            if (!it.isAddButton) {
                Util.hiddenApplication(fragmentOwner.hostActivity(), it.packageName)
                Slog.d(
                    "ProfileMainActivity",
                    "hideProfileSpaceApps ${it.packageName}"
                )
            }
        }
    }

    /**
     * Each resume repeats the permission request and reload, so the list picks up changes made in
     * settings or elsewhere.
     */
    override fun onResume() {
        super.onResume()
        requestGetInstalledAppsPermissions()
    }

    /**
     * Hides a loading indicator left up by a launch once the fragment is no longer visible, and
     * clears the flag for the next launch.
     */
    override fun onStop() {
        super.onStop()
        if (hasLauncherApp) {
            val act = fragmentOwner.hostActivity() as ProfileMainActivity
            act.hideLoading()
            hasLauncherApp = false
        }
    }

    /**
     * The confirm action runs the given runnable. Both callbacks set getInstalledAppPermissionsTip
     * to null, so a closed tip is not reused, and the shown popup is returned for the caller to
     * keep.
     */
    fun showGetInstalledAppTip(
        activity: Activity,
        runnable: Runnable
    ): BasePopupView {
        val title = activity.getString(R.string.prompt_popup_title)
        val desc = activity.getString(R.string.show_get_installed_app_tip)
        return BasePopup(
            activity,
            title, desc, runnable, {
                getInstalledAppPermissionsTip = null
            }, "立即开启", "稍后再说", false,
            {
                getInstalledAppPermissionsTip = null
            }
        ).apply {
            popupInfo = PopupInfo().apply {
                f = false
                c = XPopupUtils.m(activity) - XPopupUtils.dp2px(activity, 40f)
                g = true
                b = false
                a = false
            }

        }.show()
    }

    /**
     * Builds the same kind of popup without dismiss callbacks. The returned view is not stored
     * anywhere.
     */
    private fun showNotificationPermission(
        activity: Activity,
        runnable: Runnable
    ): BasePopupView {
        val title = activity.getString(R.string.prompt_popup_title)
        val desc = activity.getString(R.string.show_notification_permission_tip)
        return BasePopup(
            activity,
            title, desc, runnable, null, "立即开启", "稍后再说", false
        ).apply {
            popupInfo = PopupInfo().apply {
                f = false
                c = XPopupUtils.m(activity) - XPopupUtils.dp2px(activity, 40f)
                g = true
                b = false
                a = false
            }

        }.show()
    }

    /**
     * True when the search over displayed entries finds a matching package name. The return inside
     * also leaves the whole function, because the lambda is inlined.
     */
    override fun miheInstall(packageName: String): Boolean {
        appRecyclerViewAdapter().b.find {
            it.packageName == packageName
        }?.also {
            return true
        } ?: return false
    }

    /**
     * The same pattern over the base-space snapshot: true exactly when that list contains
     * packageName.
     */
    override fun systemInstall(packageName: String): Boolean {
        mSystemInstalledApp.find { it == packageName }?.also {
            return true
        } ?: return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Stops event delivery first, drops the tip reference, and cancels the pending notification
     * prompt. The ad model is destroyed only if it was created, since lateinit access would throw
     * otherwise.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        getInstalledAppPermissionsTip = null
        Au.removeCallbacks(runnable)
        if (this::launchAppADViewModel.isInitialized) {
            launchAppADViewModel.destroy()
        }
        super.onDestroy()
    }

    /**
     * Every button opens BaseSpaceEmptyActivity with an action in key_action_custom. When
     * ChannelHelper.isXiaomi() is true, the first two buttons use rotate-screen and password;
     * otherwise they use password and change-icon.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageSetSecret) {
            val customAction = if (ChannelHelper.isXiaomi()) ProConstant.ACTION_OPEN_BASE_ROTATE_SCREEN else ProConstant.ACTION_OPEN_BASE_SPACE_PASSWORD
            Util.startActivity(
                fragmentOwner.hostActivity(),
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java
            ) {
                it.putExtra("key_action_custom", customAction)
            }
        }
        ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageChangeIcon) {
            val customAction = if (ChannelHelper.isXiaomi()) ProConstant.ACTION_OPEN_BASE_SPACE_PASSWORD else ProConstant.ACTION_OPEN_BASE_SPACE_CHANGE_APP_ICON
            Util.startActivity(
                fragmentOwner.hostActivity(),
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java
            ) {
                it.putExtra("key_action_custom", customAction)
            }
        }
        ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageTutorial) {
            Util.startActivity(
                fragmentOwner.hostActivity(),
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java
            ) {
                it.putExtra("key_action_custom", ProConstant.ACTION_OPEN_BASE_SPACE_TUTORIAL)
            }
        }
        ViewUtil.singleClickListener(binding.rlService) {
            Util.startActivity(
                fragmentOwner.hostActivity(),
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java
            ) {
                it.putExtra("key_action_custom", ProConstant.ACTION_OPEN_BASE_SPACE_FEED_BACK)
            }
        }

        // A long press on the title opens SystemAppListActivity, and returning true consumes the
        // press.
        binding.titleView.setOnLongClickListener {
            startActivity(Intent(fragmentOwner.hostActivity(), SystemAppListActivity::class.java))
            true
        }
    }

    /**
     * Opens the system app-details page for the package. If starting it throws, a toast joins the
     * app_clear string with "失败".
     */
    private fun gotoApplicationDetailsSettings(data: InstalledAppInfo) {
        runCatching {
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse("package:" + data.packageName)
            fragmentOwner.hostActivity().startActivity(intent)
        }.onFailure {
            Toast.message(fragmentOwner.hostActivity().getString(R.string.app_clear) + "失败")
        }
    }

    /**
     * 长按应用点击事件
     */
    override fun unInstallApk(data: InstalledAppInfo) {

        // Confirming starts ACTION_DELETE for the package. If that start throws, for example when
        // nothing handles the intent, the app-details page opens instead.
        showXPopup(HandleAppPopup(
            fragmentOwner.hostActivity(),
            data.name, data.icon,
            {
                runCatching {
                    val intent = Intent(Intent.ACTION_DELETE)
                    intent.data = Uri.parse("package:" + data.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragmentOwner.hostActivity().startActivity(intent)
                }.onFailure {
                    gotoApplicationDetailsSettings(data)
                }
            }, {},
            getString(R.string.uninstall_app_hint,data.name),
            getString(R.string.uninstall_confirm),
            getString(R.string.uninstall_cancel)
        ))
    }

    /**
     * Two specific package names first report an ad click. Then an app already in the list is
     * launched or gets a toast, and an absent one goes to the base-space install flow. Every click
     * is tracked.
     */
    override fun onSuggestItemClick(view: View, item: SuggestAppInfo, position: Int) {
        if (TextUtils.equals(item.packageName, "com.immomo.momo")) {
            ActivationHelper.getInstance().clickAds(Constant.ADS_MOMO_URL, "momo_homepage", "momo")
        } else if (TextUtils.equals(item.packageName, "com.p1.mobile.putong")) {
            ActivationHelper.getInstance().clickAds(Constant.ADS_TANTAN_URL, "tantan_homepage", null)
        }

        if (miheInstall(item.packageName)) {
            // Only suggested apps are launched again from a suggestion tap. Other apps already in
            // the list just get the repeat-install toast.
            if (SuggestAppUtil.isSuggestApp(item.packageName)) {
                launchApk(
                    item.packageName,
                    item.name,
                    fragmentOwner.hostActivity().packageManager.getPackageInfo(
                        item.packageName,
                        PackageManager.MATCH_UNINSTALLED_PACKAGES
                    ).applicationInfo.sourceDir
                )

                SensorsAnalyticsSdkHelper.getInstance()
                    .trackMC("open_app_mc", JSONObject().put("open_app_mc_name", item.name))
            } else {
                Toast.message(getString(R.string.install_repeatedly_message))
            }
        } else {
            // The package name and a "home_page_recommend" source are passed on, so
            // BaseSpaceEmptyActivity can carry out the install.
            Util.startActivity(
                fragmentOwner.hostActivity(),
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java
            ) {
                it.putExtra(
                    "key_action_custom",
                    ProConstant.ACTION_PROFILE_SPACE_SUGGEST_APP_CLICK
                )
                it.putExtra("key_install_app_package_name", item.packageName)
                it.putExtra(
                    "key_install_app_from",
                    "home_page_recommend"
                )
            }
        }

        // The position is 1-based in the event name: a tap at position 0 sends
        // "home_page_recommend_app_1".
        SensorsAnalyticsSdkHelper.getInstance()
            .trackMC(
                "home_page_recommend_app_${position + 1}",
                JSONObject().put("app_name", item.name)
            )
    }

    /**
     * Uses the host activity cast to BaseAct, not the act parameter, so the host must be a
     * BaseAct.
     */
    override fun goToAppMarket(act: Activity, packageName: String) {
        marketViewModel.goToAppMarket(
            fragmentOwner.hostActivity() as BaseAct,
            packageName, true
        )
    }

    /**
     * Confirming calls hiddenApplication with true for this one package, then shows a toast with
     * the app's name.
     */
    override fun stopApk(data: InstalledAppInfo) {
        showXPopup(HandleAppPopup(
            fragmentOwner.hostActivity(),
            data.name, data.icon,
            {
                Util.hiddenApplication(fragmentOwner.hostActivity(), data.packageName,true)
                Toast.message(getString(R.string.is_stop,data.name))
            }, {},
            getString(R.string.app_stop_hint,data.name),
            getString(R.string.stop_app_confirm),
            getString(R.string.stop_app_cancel)
        ))
    }

    /**
     * The flag is set before anything else so the list observer and onStop treat the loading
     * indicator as launch-owned. Ads off launches directly. Ads on with system launch goes through
     * launchProfileOwnerApp. Otherwise the app is launched after the ad's completion signal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenEventMessage(event: LaunchEventMessage) {
        hasLauncherApp = true
        if (ADHelper.adEnabled(
                "YOUR_AD_SLOT_ID",
                "ad_slot_tag_launcher_app")
        ) {
            if (LaunchModeHelper.useSystemLaunch()) {
                launchProfileOwnerApp(fragmentOwner.hostActivity(),
                    event.thirdAppPackageName, event.thirdAppName, event.thirdAppSourceDir)
            } else {
                (fragmentOwner.hostActivity() as ProfileMainActivity).showLoading("正在打开应用")
                // Any non-null pair launches the app, whatever its Boolean says. The null check
                // filters out the reset value that loadLaunchAppAd sets before it observes.
                loadLaunchAppAd { pair ->
                    if (pair == null) {
                        return@loadLaunchAppAd
                    }
                    AppUtil.launchApp(
                        fragmentOwner.hostActivity(),
                        event.thirdAppPackageName, event.thirdAppSourceDir
                    )
                    // Both flags are set only on the ad path. The path without ads sets
                    // needShowFeedBackDlg alone.
                    ADLauncherActivity.hasLaunchApp = true
                    ADLauncherActivity.needShowFeedBackDlg = true
                }
            }

        } else {
            AppUtil.launchApp(
                fragmentOwner.hostActivity(),
                event.thirdAppPackageName, event.thirdAppSourceDir
            )
            ADLauncherActivity.needShowFeedBackDlg = true
        }
    }

    /**
     * Creates the ad view model the first time, replaces any earlier completion observer, resets
     * the value, attaches the new observer, and then loads and shows the ad.
     */
    private fun loadLaunchAppAd(observer: Observer<Pair<Boolean, TTFullScreenVideoAd?>?>?) {
        if (!this::launchAppADViewModel.isInitialized) {
            launchAppADViewModel = ADInterstitialsViewModel.newViewModel(
                this,
                "open_app_mc"
            )
        }
        // Without this removal, an earlier launch's observer would fire again and launch that app
        // a second time.
        launchAppADViewModel.adShowComplete.removeObservers(this)
        // LiveData delivers its current value to a newly active observer. Resetting to null means
        // that first delivery is the null which the launch callback skips.
        launchAppADViewModel.adShowComplete.value = null
        observer?.also {
            launchAppADViewModel.adShowComplete.observe(this, it)
        }
        launchAppADViewModel.loadAndShowAd(
            fragmentOwner.hostActivity(),
            "YOUR_AD_SLOT_ID",
            "ad_slot_tag_launcher_app"
        )
    }

    /**
     * On API levels below 28 (P), the app-details page always opens. From 28 on,
     * clearApplicationUserData is tried, and a false result or a thrown exception falls back to
     * that page.
     */
    override fun clearApk(data: InstalledAppInfo) {
        showXPopup(HandleAppPopup(
            fragmentOwner.hostActivity(),
            data.name, data.icon,
            {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    gotoApplicationDetailsSettings(data)
                } else {
                    runCatching {
                        Util.clearApplicationUserData(
                            fragmentOwner.hostActivity(),
                            data.packageName
                        ) { packageName, succeeded ->
                            if (succeeded) {
                                Toast.message(fragmentOwner.hostActivity().getString(R.string.app_clear) + "成功")
                            } else {
                                gotoApplicationDetailsSettings(data)
                            }
                        }
                    }.onFailure {
                        gotoApplicationDetailsSettings(data)
                    }
                }
            }, {},
            getString(R.string.app_clear_hint,data.name),
            getString(R.string.clear_confirm),
            getString(R.string.clear_cancel)
        ))
    }

    /**
     * Does not launch the app itself: it passes the package, name and source dir to
     * BaseSpaceEmptyActivity, with the numeric action 5 in key_action_custom.
     */
    override fun launchApk(packageName: String, appName: String, sourceDir: String) {
        Util.startActivity(
            fragmentOwner.hostActivity(),
            "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
            BaseSpaceEmptyActivity::class.java
        ) {
            it.putExtra("key_action_custom", 5)
            it.putExtra("key_third_package_name", packageName)
            it.putExtra("key_third_app_name", appName)
            it.putExtra("key_third_app_source_dir", sourceDir)
        }
    }
}
