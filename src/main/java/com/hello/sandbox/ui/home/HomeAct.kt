/*
 * Hosts the main screen: a pager of tab fragments with a bottom bar (home, a tool-kit tab that
 * only the exact HomeAct class gets, and a "me" tab), a title bar with mode-switch controls, and
 * the entry point for picking and installing apps. onCreate builds the pager, wires click
 * handlers, loads the app list through AppsViewModel and then reads the launching Intent, and
 * onNewIntent sends later Intents through the same handleIntent. Tab switches go through
 * changeToHome, changeToToolKit and changeToMe, which move the pager and repaint the bar icons and
 * title together. onResume re-applies the feature flags and runs the ad and feedback prompts that
 * other screens request through static flags on ADLauncherActivity. Subclasses change behaviour
 * through the open methods, and several paths check the runtime class so that they skip the
 * tool-kit tab.
 */
package com.hello.sandbox.ui.home

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADLauncherActivity
import com.hello.sandbox.ad.FakeADActivity
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.GameCenterAct
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.file.ToolKitFragment
import com.hello.sandbox.ui.guide.SwitchModeGuideHelper
import com.hello.sandbox.ui.guide.SwitchProModeGuidePopup
import com.hello.sandbox.ui.rating.HideRatingAct
import com.hello.sandbox.ui.search.SearchListActivity
import com.hello.sandbox.util.GlideImageLoader
import com.hello.sandbox.util.GuideFirstShowUtil
import com.hello.sandbox.util.WorkModeUtil
import com.hello.sandbox.view.FeedBackScorePopup
import com.hello.sandbox.view.ProModeSupportPopup
import com.hello.sandbox.view.showPopup

import factory.AppsFactoryProvider

import feature.HomeTabFeature

import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.app.push.PushHandler
import top.drararen.blackboxa.app.push.PushMessage
import top.drararen.blackboxa.databinding.ActivityHomeBinding
import top.drararen.blackboxa.databinding.HomeTitleViewBinding
import top.drararen.blackboxa.view.apps.AppsViewModel

open class HomeAct : BaseAct() {
    /**
     * Inflated with a null parent, so its root is attached only when onCreate passes it to
     * setContentView; titleViewBinding is likewise attached only through initNavigationbar.
     */
    val binding: ActivityHomeBinding by lazy { ActivityHomeBinding.inflate(layoutInflater, null, false) }
    val titleViewBinding: HomeTitleViewBinding by lazy { HomeTitleViewBinding.inflate(layoutInflater, null, false) }
    private val configViewModel: ConfigViewModel by lazy {
        createViewModel(ConfigViewModel::class.java)
    }

    /**
     * Holds the pager pages in order; initViews fills it once, and apkPathResult reads index 0 as
     * HomeFrag.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Lazy, so a subclass, which never adds it to the pager, does not create it;
     * dispatchTouchEvent and handleIntent check the exact class before touching it.
     */
    private val toolKitFragment by lazy { ToolKitFragment() }
    private var pendingLaunchApp: String? = null

    lateinit var viewModel: AppsViewModel

    companion object {
        /**
         * User id passed to loadApps and launchApk, so every app listed or launched from this
         * screen belongs to user 0.
         */
        const val userID = 0

        /**
         * Each boolean extra and the push message are written only when set, and handleIntent
         * reads missing keys as false or null, so an omitted argument behaves like its default.
         * The tab index is always written. Example: start(ctx, finishAfterCreate = true,
         * startTabIndex = 1) makes handleIntent open the empty profile-owner activity and, for the
         * exact HomeAct class, select the tool-kit tab.
         */
        fun start(
            context: Context,
            fromProfileOwner: Boolean = false,
            finishAfterCreate: Boolean = false,
            pushArg: PushMessage? = null,
            needStartProMode: Boolean = false,
            startTabIndex: Int = 0,
            fromClientSwitchProMode: Boolean = false,
            clearTop: Boolean = false,
        ) {
            val intent = Intent(context, HomeAct::class.java)

            if (fromProfileOwner) {
                intent.putExtra("start_from_profile_owner", fromProfileOwner)
            }
            if (finishAfterCreate) {
                intent.putExtra("key_need_finish_pro_mode", finishAfterCreate)
            }
            if (pushArg != null) {
                intent.putExtra("push_handler.push_arg", pushArg)
            }
            if (needStartProMode) {
                intent.putExtra("key_need_start_pro_mode", needStartProMode)
            }
            if (fromClientSwitchProMode) {
                intent.putExtra("client_switch_pro_mode", fromClientSwitchProMode)
            }
            // Only when clearTop is set are the activities above an existing HomeAct in the task
            // finished.
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            intent.putExtra("key_start_base_space_home_act_tab", startTabIndex)
            context.startActivity(intent)
        }
    }

    /**
     * Index 0 is always the home fragment. Smooth scrolling is off, so the switch is immediate, as
     * befits a tab tap; user swipes are disabled in initViews.
     */
    private fun changeToHome() {
        binding.viewPager.setCurrentItem(0, false)
        updateHomeSelected()
        SensorsAnalyticsSdkHelper.getInstance().trackMV("homepage_mv")
    }

    private fun changeToMe() {
        binding.viewPager.setCurrentItem(2, false)
        updateMeSelected()
        SensorsAnalyticsSdkHelper.getInstance().trackMV("my_mv")
    }

    open fun changeToToolKit() {
        updateToolKitSelected()
        binding.viewPager.setCurrentItem(1, false)
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_button_secret_file_mv")
    }

    private fun initClickListener() {
        ViewUtil.singleClickListener(binding.rlToolKit) { onSecretFileClick(this, it) }
        ViewUtil.singleClickListener(binding.rlHome) { onHomeClick(this, it) }
        ViewUtil.singleClickListener(binding.imageAdd) { onGameCenterClick(this, it) }
        ViewUtil.singleClickListener(binding.svgaImg) { onAddAppClick(this, it) }
        ViewUtil.singleClickListener(binding.rlMe) { onMeClick(this, it) }
        ViewUtil.singleClickListener(titleViewBinding.tvSwitch) { onSwitchModeClick(this, it) }
        ViewUtil.singleClickListener(titleViewBinding.svgaImg) { onTopLeftSwitchModeClick(this, it) }
    }

    /**
     * The base order is home, me. The exact HomeAct class inserts the tool kit at index 1, giving
     * home, tool kit, me, and keeps all three pages alive with offscreenPageLimit 3. A subclass
     * has two pages. Swiping is disabled, so pages change only through the bottom-bar handlers.
     */
    private fun initViews() {
        fragments.add(getHomeFrag())
        fragments.add(getMeFrag())
        if (javaClass == HomeAct::class.java) {
            binding.viewPager.offscreenPageLimit = 3
            fragments.add(1, toolKitFragment)
        } else {
            binding.viewPager.offscreenPageLimit = 2
        }
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = PageAdapter(this, fragments)
        binding.viewPager.setCurrentItem(0)
        updateHomeSelected()
        updateAddIcon()
    }

    /**
     * If a work profile is already present, the two-choice switch popup is shown; otherwise
     * ProModeSupportPopup offers the same two callbacks. Either way, the user's choice ends in
     * openBasicMode or openProMode, which subclasses can override.
     */
    open fun clickSwitchMode() {
        if (WorkModeUtil.isWorkModeAdded(this)) {
            SwitchModeGuideHelper.showSwitchModePopUp(this, true,
                {
                    openBasicMode()
                },
                {
                    openProMode()
                }
            )
        } else {
            showProModeSupportPopup()
        }
    }

    private fun showProModeSupportPopup() {
        ProModeSupportPopup(this, { openBasicMode() }, { openProMode() }).showPopup(this, true)
    }

    private fun updateHomeSelected() {
        updateHomeBackground()
        updateHomeTitle()
    }

    private fun updateMeSelected() {
        updateMeBackGround()
        updateMeTitle()
    }

    private fun updateToolKitSelected() {
        updateToolKitTitle()
        binding.imageHome.setImageResource(R.drawable.bottom_tab_home_unselected)
        binding.imageMe.setImageResource(R.drawable.bottom_tab_me_unselected)
        binding.imageToolKit.setImageResource(R.drawable.bottom_tab_tool_kit_selected)
    }

    /**
     * Re-attaches the title view to the navigation bar on every call. When
     * WorkModeUtil.canOpenProMode() is false, the switch animation and its label are hidden and
     * the hide-rating image gets no click listener.
     */
    open fun updateHomeTitle() {
        titleViewBinding.tvTitle.text = resources.getString(com.hello.sandbox.R.string.app_name)
        titleViewBinding.tvSwitch.text =
            resources.getString(R.string.home_basic_mode_title)

        GlideImageLoader.getInstance()
            .loadSVGAFromAssets(
                App.getAppContext(),
                "file:///android_asset/home_title_switch_pro.svga",
                titleViewBinding.svgaImg
            )

        initNavigationbar(
            binding.vnNavigationbar,
            titleViewBinding.root
        )

        if (!WorkModeUtil.canOpenProMode()) {
            titleViewBinding.svgaImg.visibility = View.GONE
            titleViewBinding.tvSwitch.visibility = View.GONE
        }

        if (WorkModeUtil.canOpenProMode()) {
            ViewUtil.singleClickListener(titleViewBinding.imgHideRate) {
                startActivity(Intent(this, HideRatingAct::class.java))
            }
        }
    }

    open fun updateHomeBackground() {
        binding.imageHome.setImageResource(R.drawable.bottom_tab_home_selected)
        binding.imageMe.setImageResource(R.drawable.bottom_tab_me_unselected)
        binding.imageToolKit.setImageResource(R.drawable.bottom_tab_tool_kit_unselected)
    }

    /**
     * Opens the app picker, whose answer comes back through apkPathResult; the from tag is passed
     * on to SearchListActivity.
     */
    open fun jumpSelectApkList(from: String) {
        val intent = SearchListActivity.getIntent(this, false, from)
        apkPathResult.launch(intent)
    }

    /**
     * Registered in a property initializer so that registration happens before the activity is
     * started, as the Activity Result API requires. A result is used only when the code is
     * RESULT_OK, data is present and the "source" path is non-null; it then switches to the home
     * tab and hands the path and metadata to HomeFrag.installApk. A missing "fromSystem" counts as
     * true.
     */
    private val apkPathResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                val userId = data.getIntExtra("userID", 0)
                val path = data.getStringExtra("source")
                val fromSystem = data.getBooleanExtra("fromSystem", true)
                val packageName = data.getStringExtra("packageName")
                val addAppMidFrom = data.getStringExtra("addAppMidFrom")
                val addAppFrom = data.getStringExtra("addAppFrom")
                val addAppName = data.getStringExtra("addAppName")
                if (path != null) {
                    // The cast requires getHomeFrag to return a HomeFrag; a subclass that returns
                    // another fragment type would make it throw ClassCastException.
                    changeToHome()
                    (fragments[0] as HomeFrag).installApk(
                        path,
                        fromSystem,
                        packageName,
                        addAppName,
                        addAppMidFrom,
                        addAppFrom
                    )
                }
            }
        }
    }

    open fun updateMeBackGround() {
        binding.imageMe.setImageResource(R.drawable.bottom_tab_me_selected)
        binding.imageHome.setImageResource(R.drawable.bottom_tab_home_unselected)
        binding.imageToolKit.setImageResource(R.drawable.bottom_tab_tool_kit_unselected)
    }

    private fun showTestToolTip() {
    }

    private fun updateMeTitle() {
        updateNavigationBarTitle(binding.vnNavigationbar, "我的")
    }

    private fun updateToolKitTitle() {
        updateNavigationBarTitle(binding.vnNavigationbar, "私密文件")
    }

    /**
     * Uses the factory from AppsFactoryProvider. This first get() stores the instance in the
     * activity's ViewModelStore, so the later lookup in launchApk returns the same object.
     */
    open fun initViewModel() {
        viewModel = ViewModelProvider(
            this, AppsFactoryProvider.getAppsFactory()
        ).get(AppsViewModel::class.java)

        viewModel.loadApps(userID)
    }

    open fun getHomeFrag(): Fragment {
        return HomeFrag.getInstance()
    }

    open fun getMeFrag(): Fragment {
        return MeFrag.getInstance()
    }

    /**
     * Any touch anywhere in the activity hides the tool-kit change-mode tip before normal
     * dispatch. This is limited to the exact HomeAct class, since only it hosts toolKitFragment.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (javaClass == HomeAct::class.java) {
            toolKitFragment.hideChangeModeTip()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Checked in order. First, with the home-tab feature on and another tab showing, back returns
     * to home. Otherwise, if a back-press guide is due, the feedback popup is shown when allowed,
     * or else the pro-mode guide (exact HomeAct only). Otherwise the task moves to the background
     * instead of finishing, so the activity stays alive. In a subclass inside the guide branch
     * with feedback not allowed, back does nothing.
     */
    override fun onBackPressed() {
        if (HomeTabFeature.isEnabled() && binding.viewPager.currentItem != 0
        ) {
            changeToHome()
        } else if (GuideFirstShowUtil.needShowBackPressedProModeGuide(this)) {
            if (javaClass == HomeAct::class.java) {
                if (GuideFirstShowUtil.canShowFeedBackDlg(this)) {
                    FeedBackScorePopup(this).showPopup(this)
                } else {
                    showSwitchProModeGuidePopup(SwitchProModeGuidePopup.SHOW_TYPE_2)
                }
            } else {
                if (GuideFirstShowUtil.canShowFeedBackDlg(this)) {
                    FeedBackScorePopup(this).showPopup(this)
                }
            }
        } else {
            moveTaskToBack(true)
        }
    }

    /**
     * The guide's confirm action always calls openProMode; appName and runnable are passed
     * unchanged to SwitchModeGuideHelper.
     */
    fun showSwitchProModeGuidePopup(mode: Int, appName: String = "", runnable: Runnable? = null) {
        SwitchModeGuideHelper.showSwitchProModeGuidePopup(
            this,
            mode,
            appName,
            runnable,
            {
                openProMode()
            }
        )
    }

    private fun dismissTestToolTip(dialog: DialogInterface, view: Int) {
        dialog.dismiss()
    }

    /**
     * The order matters. Old fragments are removed before initViews creates the pager's own. Views
     * exist before listeners and handleIntent touch them. The Intent is handled last, so a
     * requested tab or pro-mode start replaces the default home selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        removeOldFragments()
        initViews()
        initClickListener()
        initViewModel()
        showTestToolTip()

        // A config update refreshes the add button only while the game center is enabled; a change
        // to disabled is not applied here.
        configViewModel.configModel.observe(this) {
            if (GameCenterAct.gameCenterEnable()) {
                updateAddIcon()
            }
        }

        handleIntent(intent)

        if (GuideFirstShowUtil.needShowRedDot() && HomeTabFeature.isEnabled()) {
            binding.imageToolKitPhotoDot.visibility = View.VISIBLE
        }
    }

    /**
     * Opening the tool kit also removes the red dot permanently by saving its shown state.
     */
    private fun onSecretFileClick(act: HomeAct, view: View) {
        SensorsAnalyticsSdkHelper.getInstance().trackMC("e_button_secret_file_mc")
        act.changeToToolKit()
        if (binding.imageToolKitPhotoDot.visibility == View.VISIBLE) {
            GuideFirstShowUtil.saveShowRedDotState()
            binding.imageToolKitPhotoDot.visibility = View.GONE
        }
    }

    private fun onHomeClick(act: HomeAct, view: View) {
        act.changeToHome()
    }

    private fun onMeClick(act: HomeAct, view: View) {
        act.changeToMe()
    }

    private fun onGameCenterClick(act: HomeAct, view: View) {
        GameCenterAct.startGameCenter(act)
    }

    private fun onTopLeftSwitchModeClick(act: HomeAct, view: View) {
        act.clickSwitchMode()
        SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_mode_topleft_mc")
    }

    private fun onSwitchModeClick(act: HomeAct, view: View) {
        act.clickSwitchMode()
        SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_mode_topleft_mc")
    }

    private fun onAddAppClick(act: HomeAct, view: View) {
        act.jumpSelectApkList("homepage_but")
        SensorsAnalyticsSdkHelper.getInstance().trackMC("e_add_app_button_mc")
    }

    /**
     * 移除 FragmentManager 中已有的所有 fragment，出错时忽略
     */
    fun removeOldFragments() {
        // During super.onCreate the FragmentManager restores fragments from saved state. Removing
        // them synchronously with commitNowAllowingStateLoss stops them from lingering beside the
        // fresh pages that initViews creates next.
        runCatching {
            val fragments = supportFragmentManager.fragments
            val transaction = supportFragmentManager.beginTransaction()
            for (item in fragments) {
                transaction.remove(item)
            }
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * The game-center button and the add-app animation are mutually exclusive: when enabled,
     * rlAddApp and imageAdd are shown and svgaImg is hidden; when disabled, the reverse. The
     * animation is loaded in both cases, and each call with the game center enabled records an
     * analytics view event.
     */
    open fun updateAddIcon() {
        if (GameCenterAct.gameCenterEnable()) {
            SensorsAnalyticsSdkHelper.getInstance().trackMV(
                "e_button_h5game_module_popup"
            )
            binding.rlAddApp.visibility = View.VISIBLE
            binding.imageAdd.visibility = View.VISIBLE
            binding.svgaImg.visibility = View.GONE
        } else {
            binding.rlAddApp.visibility = View.GONE
            binding.imageAdd.visibility = View.GONE
            binding.svgaImg.visibility = View.VISIBLE
        }

        GlideImageLoader.getInstance()
            .loadSVGAFromAssets(
                App.getAppContext(),
                "file:///android_asset/home_bottom_pro_add.svga",
                binding.svgaImg
            )
    }

    /**
     * Shows the loading state, then asks the view model to launch the package for user 0.
     * ViewModelProvider(this) with the default factory returns the instance initViewModel already
     * stored.
     */
    fun launchApk(packageName: String) {
        showLoading()
        val appsViewModel = ViewModelProvider(this).get(AppsViewModel::class.java)
        appsViewModel.launchApk(packageName, userID)
    }

    /**
     * Extras are checked in a fixed priority and only one branch runs: finish-pro-mode first, then
     * start-pro-mode, then a push message.
     */
    open fun handleIntent(input: Intent) {
        if (input.getBooleanExtra(
                "key_need_finish_pro_mode",
                false
            )
        ) {
            Util.startActivity(
                this,
                "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
                ProfileOwnerEmptyActivity::class.java
            ) {
                it.putExtra("key_action_custom", ProConstant.ACTION_RETURN_TO_DESKTOP)
            }
            if (javaClass == HomeAct::class.java &&
                input.getIntExtra(
                    "key_start_base_space_home_act_tab",
                    0
                ) == 1
            ) {
                // Tab 1 exists only in the exact HomeAct class; the tip is shown before
                // changeToToolKit repaints the bar.
                binding.viewPager.currentItem = 1
                toolKitFragment.showChangeModeTip()
                changeToToolKit()
            }
        } else if (input.getBooleanExtra("key_need_start_pro_mode", false)) {
            openProMode()
        } else {
            // Handlers are tried in list order, and the first that returns true ends the loop; if
            // none handles the message, nothing happens.
            val pushMessage = input.getParcelableExtra<PushMessage>("push_handler.push_arg")
            if (pushMessage != null) {
                val handlers = PushHandler.handlers
                for (handler in handlers) {
                    if (handler.handle(this, pushMessage)) {
                        break
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Clearing the bundle before calling super drops the saved view state, so restored widget
     * state cannot override what onCreate set up.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.clear()
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Without the home-tab feature, the home button is hidden and a screen showing index 0 moves
     * to the tool kit. Analytics counts index 0 as "homepage_mv" and any other index, including
     * the tool kit, as "my_mv".
     */
    override fun onResume() {
        super.onResume()
        if (HomeTabFeature.isEnabled()) {
            binding.rlHome.visibility = View.VISIBLE
        } else {
            if (binding.viewPager.currentItem == 0) {
                changeToToolKit()
            }
            binding.rlHome.visibility = View.GONE
        }

        if (binding.viewPager.currentItem == 0) {
            SensorsAnalyticsSdkHelper.getInstance().trackMV("homepage_mv")
        } else {
            SensorsAnalyticsSdkHelper.getInstance().trackMV("my_mv")
        }

        // Covers the case where the game center became enabled after the icon was last set.
        if (binding.imageAdd.visibility == View.GONE
            && GameCenterAct.gameCenterEnable()
        ) {
            updateAddIcon()
        }

        // Back from an app that a launch screen or the pro-mode home started: the return slot's
        // interstitial.
        if (ADLauncherActivity.hasLaunchApp) {
            // The flag is cleared before the ad check, so the interstitial is considered once per
            // return, even when the slot is disabled.
            ADLauncherActivity.hasLaunchApp = false
            if (ADHelper.adEnabled(ADHelper.AD_ID_BACK_FROM_LAUNCHER_APP, "ad_slot_tag_back_from_launcher_app")) {
                startActivity(Intent(this, FakeADActivity::class.java))
            }
        }

        if (ADLauncherActivity.needShowFeedBackDlg && GuideFirstShowUtil.canShowFeedBackDlg(
                this
            )
        ) {
            // Reset before showing, so each request set through ADLauncherActivity produces at
            // most one popup.
            ADLauncherActivity.needShowFeedBackDlg = false
            FeedBackScorePopup(this).showPopup(this)
        }

        // Config is fetched again on every resume, unless ads are enabled for the channel and the
        // home tab is on; the result reaches the observer set up in onCreate.
        if (!ADHelper.enableAdForChannel() || !HomeTabFeature.isEnabled()) {
            configViewModel.getConfigData()
        }
    }

    open fun openBasicMode() {
    }

    /**
     * The default pro-mode entry used by the switch popups, the guide popup and handleIntent;
     * subclasses can replace it.
     */
    open fun openProMode() {
        OpenProfileOwnerGuideActivity.start(this, true, true)
    }
}
