/*
 * Drives the home screen. It wires the shortcut buttons, runs a rewarded-video flow that removes
 * ads for the day once the stored view count reaches 3, shows a grid of sandbox apps with a
 * long-press stop/clear/remove menu, and reports exposure events for the visible items of a
 * horizontal suggestion list. onViewCreated sets up listeners and both adapters, then hands
 * loading to subclasses through initData. onResume and setUserVisibleHint re-check the ad button
 * and re-report suggestion exposures, with mCreated guarding calls made before the view exists.
 * The reward view model is created on the first ad request and reused after that.
 */
package com.hello.sandbox.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cbfg.rvadapter.RVAdapter

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADInterstitialsViewModel
import com.hello.sandbox.ad.RewardAdViewModel
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.Cu
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.common.util.Vu
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.suggest.OnSuggestItemClickListener
import com.hello.sandbox.suggest.SuggestAppChecker
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.appIcon.ChangeAppIconActivity
import com.hello.sandbox.ui.base.BaseFragment
import com.hello.sandbox.ui.password.SettingPasswordActivity
import com.hello.sandbox.ui.screen.ScreenOrientationActivity
import com.hello.sandbox.ui.upgrade.UpgradeAppViewModel
import com.hello.sandbox.ui.upgrade.UpgradeChecker
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.GuideFirstShowUtil
import com.hello.sandbox.util.MarketHelper
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.TimeHelper
import com.hello.sandbox.util.WorkModeUtil
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.showPopup
import com.hello.sandbox.view.HandleAppPopup
import com.hello.sandbox.view.PaddingDecoration
import com.hello.sandbox.view.SpacesDecoration
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils

import kotlin.Pair

import org.json.JSONObject

import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.databinding.FragmentHomeBinding

import appinfo.InstalledAppInfo
import com.hello.sandbox.util.StringUtils

/**
 * Subclasses supply data loading and the per-app actions. The fragment passes itself to
 * SuggestAdapter as both the click listener and the checker.
 */
abstract class BaseHomeFrag : BaseFragment(), OnSuggestItemClickListener,
     SuggestAppChecker {
    /**
     * Assigned in onCreateView, so any member that reads it before then throws an
     * uninitialized-property exception.
     */
    lateinit var binding: FragmentHomeBinding
    private lateinit var mAdapter: RVAdapter<InstalledAppInfo>
    private lateinit var mSuggestAdapter: RVAdapter<SuggestAppInfo>
    /**
     * trackHomeSuggest indexes this list with positions taken from the suggestion RecyclerView, so
     * it has to follow the same order as what that list displays.
     */
    var mSuggestAppList: List<SuggestAppInfo> = ArrayList()
    /**
     * Snapshot of the last visible suggestions reported in change-only mode. trackHomeSuggest
     * compares against it to avoid sending duplicate reports.
     */
    var mTrackSuggestAppList: List<SuggestAppInfo> = ArrayList()
    /**
     * Set only at the end of onViewCreated. setUserVisibleHint checks it because it can run before
     * binding exists.
     */
    private var mCreated = false
    lateinit var marketViewModel: MarketViewModel
    /**
     * Null until the first loadAdInterstitials call. onDestroy destroys it if it was created.
     */
    private var aDInterstitialsViewModel: ADInterstitialsViewModel? = null
    private lateinit var rewardAdViewModel: RewardAdViewModel
    /**
     * Holds the count passed to the latest showRewardVideoAd call. The reward observer saves this
     * value, for example 1 from the button or 3 from the guide popup.
     */
    private var rewardCount:Int = 0;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Called once from onViewCreated. Every handler here goes through
     * ViewUtil.singleClickListener.
     */
    private fun initCommon() {
        ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageSetSecret) {
            startActivity(Intent(it.context, SettingPasswordActivity::class.java))
        }
        ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageChangeIcon) {
            startActivity(Intent(it.context, ChangeAppIconActivity::class.java))
        }
        ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageCommonProblem) {
            WebviewAct.start(
                requireContext(),
                Constant.URL_APP_QUESTION,
                "常见问题"
            )
            // Opening the FAQ counts as seeing its hint, so the hint bubble is recorded and
            // removed.
            GuideFirstShowUtil.recordCommonProblemPopupShowCount(requireContext())
            PopupCommonProblem.remove(binding)
        }
        ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageTutorial) {
            // When work mode has been added, the pro variant of the tutorial URL is used instead.
            var url = Constant.URL_APP_TUTORIAL
            if (WorkModeUtil.isWorkModeAdded(App.getInstance())) {
                url = Constant.URL_APP_TUTORIAL_PRO
            }
            WebviewAct.start(
                requireContext(),
                url,
                "新手教程"
            )
        }

        binding.ilHomeCenterLayout.secretLayout.visibility =
            View.VISIBLE
        binding.ilHomeCenterLayout.changeIconLayout.visibility =
            View.VISIBLE
        //替换隐私设置按钮为屏幕翻转
        if (ChannelHelper.isXiaomi()) {
            // On this channel the same two image views get new icons, labels and click listeners.
            // The secret button then opens screen orientation and the change-icon button opens
            // password settings.
            binding.ilHomeCenterLayout.imageSetSecret.setImageResource(R.drawable.home_rotate_screen)
            binding.ilHomeCenterLayout.secretText.text = "屏幕翻转"
            ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageSetSecret) {
                startActivity(Intent(it.context, ScreenOrientationActivity::class.java))
            }

            //设置应用锁按钮
            binding.ilHomeCenterLayout.imageChangeIcon.setImageResource(R.drawable.home_set_secret)
            binding.ilHomeCenterLayout.changeIconText.text =
                "应用锁"
            ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageChangeIcon) {
                startActivity(Intent(it.context, SettingPasswordActivity::class.java))
            }
        }

        //oppo渠道隐藏我的应用提示
        if (ChannelHelper.isOppo()) {
            binding.tvMyAppsTip.visibility = View.INVISIBLE
        }

        //底部联系客服
        ViewUtil.singleClickListener(binding.rlService) {
            WebviewAct.start(
                requireContext(),
                Constant.URL_APP_FEEDBACK,
                "联系客服"
            )
        }

        //首页观看广告获取全天免广告功能
        if (ADHelper.serverADSwitch()
            && ADHelper.enableAdForChannel()
            && ADHelper.adSlotEnable(
                "102802159",
                "ad_slot_tag_no_ad_by_view_ad"
            )
        ) {
            // Only the exposure event depends on these ad gates. The click handler below is always
            // registered, and setUpLookAd controls whether the button is visible.
            SensorsAnalyticsSdkHelper.getInstance().trackMV("inspirational_ad_popup")
        }
        // Shows the stored progress on the button before any click happens.
        setTvLookAdButtonText()
        ViewUtil.singleClickListener(binding.tvLookAd) {
            val readLookRewardViewCount = ADHelper.readLookRewardViewCount()
            // A count of 3 or more means the all-day privilege has already been granted, so no more ads
            // are offered.
            if (readLookRewardViewCount >= 3) {
                ToastUtil.message("全天免广告特权已发")
                return@singleClickListener
            }
            // At count 0 a confirmation dialog comes first. At count 1 or 2 the ad is requested
            // directly.
            if (readLookRewardViewCount == 0) {
                BasePopup(
                    fragmentOwner.hostActivity(),
                    "看视频免广告",
                    "您只需观看3个激励视频，就可全天无广告打扰，是否观看？",
                    cancelText = "取消",
                    confirmText = "确认",
                    onConfirm = {
                        showRewardVideoAd(1)
                    },
                    onCancel = {
                    }
                ).showPopup(fragmentOwner.hostActivity())
            } else {
                showRewardVideoAd(1)
            }
            // The free-ad bubble is removed on any click that gets past the count check, whether
            // or not the dialog is confirmed.
            PopupCommonFreeAd.remove(binding)
        }

    }

    /**
     * 展示rewardAd
     */
    private fun showRewardVideoAd(rewardCount:Int) {
        // Stores the count, ensures the view model exists and shows loading. The rewardVideoAd
        // observer hides the loading indicator when the load finishes or fails.
        this.rewardCount = rewardCount
        initRewardAdViewModel()
        SensorsAnalyticsSdkHelper.getInstance().trackMC("inspirational_ad_click")
        fragmentOwner.showLoading(getString(R.string.pull_ad_from_server))
        rewardAdViewModel.loadRewardVideoAd(
            fragmentOwner.hostActivity(),
            "102802159"
         )
    }

    private fun initRewardAdViewModel() {
        // Returning early keeps the observers below from being registered more than once when ads
        // are requested repeatedly.
        if (this::rewardAdViewModel.isInitialized) {
            return
        }
        rewardAdViewModel = RewardAdViewModel.newViewModel(this, "ad_reward")
        rewardAdViewModel.rewardVideoAd.observe(this) {
            fragmentOwner.hideLoading()
            // A null value means the ad failed to load, so the user gets a network toast instead
            // of an ad.
            if (it == null) {
                ToastUtil.message("获取广告失败，请检查网络")
                return@observe
            }
            rewardAdViewModel.showRewardVideoAd(
                it, fragmentOwner.hostActivity(),
                "102802159", "ad_slot_tag_no_ad_by_view_ad"
            )
        }
        rewardAdViewModel.reward.observe(this) {
            // On reward, the stored count is saved, the button text is refreshed, and the count is
            // passed to Util.notifyDataChange in a bundle.
            if (it) {
                ADHelper.saveLookRewardViewCount(rewardCount)
                setTvLookAdButtonText()
                PopupCommonFreeAd.remove(binding)
                Util.notifyDataChange(App.getApplicationContext()
                ) { Bundle().apply {
                    putInt("key_look_reward_view_count",rewardCount);
                } }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters here. Both adapters must exist before initSuggested and initSandBoxApp
        // attach them, initData runs after the lists are configured, and mCreated is set last.
        super.onViewCreated(view, savedInstanceState)
        initCommon()
        mSuggestAdapter = RVAdapter(
            requireContext(),
            SuggestAdapter(
                this,
                this
            )
        )
        mSuggestAdapter.b(suggestRecyclerView())
        initSuggested()
        mAdapter = RVAdapter(requireContext(), AppsAdapter())
        mAdapter.b(appRecyclerView())
        initSandBoxApp()
        initData()
        marketViewModel = ViewModelProvider(this)[MarketViewModel::class.java]
        marketViewModel.marketIntent.observe(this) {
            // Hides the loading indicator and opens the market with the emitted value.
            fragmentOwner.hideLoading()
            MarketHelper.gotoMarket(fragmentOwner.hostActivity(), it)
        }
        mCreated = true
    }

    private fun setUpLookAd() {
        // If any gate fails (server switch, channel, ad slot, new-user rule or an empty guestId),
        // the button and the free-ad bubble are hidden.
        if (!ADHelper.serverADSwitch() || !ADHelper.enableAdForChannel() || !ADHelper.adSlotEnable("102802159", "ad_slot_tag_no_ad_by_view_ad") ||
            !ADHelper.adEnableForNewUser() ||  StringUtils.isEmpty(UserManager.getInstance().guestId)) {
            binding.tvLookAd.visibility = View.GONE
            PopupCommonFreeAd.remove(binding)
            return
        }

        binding.tvLookAd.visibility = View.VISIBLE
        //新用户引导用户免广告
        if (!StringUtils.isEmpty(UserManager.getInstance().guestId) &&
            ADHelper.readLookRewardViewCount() < 3 && GuideFirstShowUtil.canShowCommonFreeAdPopup(
                fragmentOwner.hostActivity()
            ) &&
            SharedPrefUtils.getBooleanWithDefault(
                App.getApplicationContext(),
                "key_reward_video_guide",
                true))
        {

            // The guide popup's confirm requests an ad with count 3. This method runs on every
            // resume and visible-hint change, so repeats depend on GuideFirstShowUtil and the
            // key_reward_video_guide preference, which defaults to true.
            PopupCommonFreeAd.show(binding);

            BasePopup(
                fragmentOwner.hostActivity(),
                title = "全天免广告福利",
                content = "幸运的你被福利砸中啦！您只需看1个激励视频，就可享受全天免广告福利，是否现在观看领取福利？",
                cancelText = "取消",
                confirmText = "确认",
                onConfirm = {
                    showRewardVideoAd(3)
                },
                onCancel = {
                }
            ).showPopup(fragmentOwner.hostActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, because the ad gates and the stored count can change while
        // the fragment is away.
        setUpLookAd()
        if (userVisibleHint) {
            trackHomeSuggest(suggestRecyclerView(), true)
        }
        updateSuggestData()
    }

    fun checkNewVersionAndShowDialog() {
        // Limits the upgrade request to once per day, as judged by TimeHelper. The time is saved
        // only when a non-null model arrives, so a failed request is tried again on the next call.
        val requestTime =
            SharedPrefUtils.getLongData(requireContext(), KEY_UPGRADE_REQUEST_TIME)
        if (TimeHelper.isSameDay(System.currentTimeMillis(), requestTime)) {
            //当日不再请求
            return
        }
        val upgradeViewModel =
            ViewModelProvider(this)[UpgradeAppViewModel::class.java]
        upgradeViewModel.checkAppUpgradeInfo()
        upgradeViewModel.upgradeModel.observe(this, Observer {

            it?.let {
                SharedPrefUtils.saveData(
                    requireContext(),
                    KEY_UPGRADE_REQUEST_TIME,
                    System.currentTimeMillis()
                )
                // The popup appears only when UpgradeChecker reports a newer version.
                if (UpgradeChecker.hasNewVersion( it)) {
                    UpgradeChecker.showAppUpgradePopUp(requireContext(), it)
                }
            } ?: return@Observer
        })
    }

    /**
     * 我的应用recyclerView
     */
    open fun initSandBoxApp() {
        // Lays the apps out in a four-column grid. Subclasses may override this.
        appRecyclerView().run {
            adapter = mAdapter
            layoutManager = GridLayoutManager(
                requireContext(),
                4
            )
        }
        setOnLongClick()
    }

    private fun setOnLongClick() {
        // The lambda receives the view, the app info and the position. It shows no menu for apps
        // flagged isMenuDisabled and routes menu items to the abstract stop, clear and uninstall
        // methods.
        appRecyclerViewAdapter().e =
            { view: View, info: InstalledAppInfo, pos: Int ->
                if (!info.isMenuDisabled) {
                    PopupMenu(
                        requireContext(),
                        view
                    ).run {
                        inflate(R.menu.app_menu)
                        setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.app_stop -> stopApk(info)
                                R.id.app_clear -> clearApk(info)
                                R.id.app_remove -> {
                                    // Modules cannot be removed from this menu and only trigger a
                                    // toast.
                                    if (info.isModule) {
                                        ToastUtil.message(R.string.uninstall_module_toast)
                                    } else {
                                        unInstallApk(info)
                                    }
                                }
                                else -> {}
                            }
                            // Returning true marks every item click as handled, including unknown
                            // ids.
                            true
                        }
                        show()
                    }
                }
            }
    }

    open fun initSuggested() {
        suggestRecyclerView().run {
            layoutManager =
                LinearLayoutManager(requireContext())
        }
        val lm = suggestRecyclerView().layoutManager as LinearLayoutManager
        lm.orientation = LinearLayoutManager.HORIZONTAL

        // This is the width left after one 10dp margin and 4.5 items of 68dp. For example, if
        // DP_10 is 30px and dp(68f) is 204px on a 1080px screen, dy is 1080 − 30 − 918 = 132,
        // giving 33px per gap.
        val dy =
            Vu.screenWidth() - MetricsUtil.DP_10 - (4.5 * MetricsUtil.dp(68f)).toDouble()
        suggestRecyclerView().addItemDecoration(
            SpacesDecoration(0, (dy / 4).toInt())
        )
        suggestRecyclerView().addItemDecoration(
            PaddingDecoration(0, MetricsUtil.DP_10, MetricsUtil.DP_10)
        )


        suggestRecyclerView().run {
            adapter = mSuggestAdapter
        }
        suggestRecyclerView().setOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling stops, every item now visible is reported.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    trackHomeSuggest(recyclerView, true)
                }
            }
        })

    }

    /**
     * initData runs once at the end of onViewCreated. updateSuggestData runs on every resume.
     */
    abstract fun initData()
    abstract fun updateSuggestData()

    /**
     * Accessors used by subclasses to reach the lists and adapters.
     */
    fun appRecyclerViewAdapter(): RVAdapter<InstalledAppInfo> {
        return mAdapter
    }

    fun appRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    fun suggestRecyclerViewAdapter(): RVAdapter<SuggestAppInfo> {
        return mSuggestAdapter
    }

    fun suggestRecyclerView(): RecyclerView {
        return binding.suggestRecyclerView
    }

    abstract fun stopApk(info:InstalledAppInfo);
    abstract fun clearApk(info:InstalledAppInfo);
    abstract fun unInstallApk(info: InstalledAppInfo)

    private fun setTvLookAdButtonText() {
        val readLookRewardViewCount = ADHelper.readLookRewardViewCount()
        // For example, a count of 2 shows "2/3" progress, and a count of 3 or more shows the
        // all-day text.
        val text: String = if (readLookRewardViewCount >= 3) {
            "全天已免广告"
        } else {
            "看视频免广告$readLookRewardViewCount/3"
        }
        binding.tvLookAd.text = text
    }

    fun showXPopup(popup: HandleAppPopup) {
        requireContext()
        // Each call builds a fresh PopupInfo for the popup, so settings from an earlier show do
        // not carry over.
        val options = PopupInfo()
        options.f = false
        options.c = XPopupUtils.m(
            requireContext()
        ) - XPopupUtils.dp2px(requireContext(), 40f)
        options.g = true
        options.b = false
        options.a = false
        popup.popupInfo = options
        popup.show()
    }

    fun hideLoading() {
        (requireActivity() as HomeAct).hideLoading()
    }

    // 上报推荐列表中可见应用的曝光；trackAll为false时仅在可见列表变化后上报
    fun trackHomeSuggest(recyclerView: RecyclerView, trackAll: Boolean) {
        val suggestAppList = mSuggestAppList.toTypedArray()
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Returns -1 when nothing is laid out, and the method then reports nothing.
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        if (lastPos <= -1 || firstPos <= -1) {
            return
        }
        var last = lastPos
        // Clamped so positions past the list are never read. For example, with 5 entries and
        // visible positions 3–6, only indexes 3 and 4 are reported, as events numbered 4 and 5.
        if (lastPos > suggestAppList.size - 1) {
            last = suggestAppList.size - 1
        }
        val curList = mutableListOf<SuggestAppInfo>();
        for (idx in firstPos..last) {
            val suggestAPPInfo = suggestAppList[idx]
            curList.add(suggestAPPInfo)
            // In trackAll mode every visible item is reported, and mTrackSuggestAppList is not
            // updated.
            if (trackAll) {
                SensorsAnalyticsSdkHelper.getInstance().trackMV(
                    "home_page_recommend_app_${idx+1}_MV",
                    JSONObject().put("app_name", suggestAPPInfo.name)
                )
            }
        }

        // The lambda passed here matches entries by packageName alone. On a mismatch the snapshot
        // is replaced and each visible item is reported.
        if (!trackAll && !Cu.equals(curList, mTrackSuggestAppList) { a, b -> a.packageName == b.packageName }) {
            mTrackSuggestAppList = curList;
            for (idx in firstPos..last) {
                val suggestAPPInfo = suggestAppList[idx]
                SensorsAnalyticsSdkHelper.getInstance().trackMV("home_page_recommend_app_${idx+1}_MV"
                    ,JSONObject().put("app_name",suggestAPPInfo.name)
                )
            }
        }
    }

    companion object {

        /**
         * Holds the time in milliseconds of the last upgrade check that returned a model.
         */
        const val KEY_UPGRADE_REQUEST_TIME = "upgrade_request_time"
        const val KEY_CONFIG_OPEN_MAX_VERSION = "config_open_max_version"
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility changes before onViewCreated are ignored, because binding and the adapters do
        // not exist yet.
        if (mCreated && isVisibleToUser) {
            trackHomeSuggest(suggestRecyclerView(), true)
            setUpLookAd()
        }
    }

    override fun onDestroy() {
        // Checked first because reading an uninitialized lateinit property throws. Only the most
        // recently loaded reward ad's mediation manager is destroyed.
        if (this::rewardAdViewModel.isInitialized) {
            rewardAdViewModel.rewardVideoAd.value?.mediationManager?.destroy()
        }
        aDInterstitialsViewModel?.destroy()
        super.onDestroy()
    }

    fun loadAdInterstitials(observer: Observer<Pair<Boolean, TTFullScreenVideoAd?>?>?,showLoadView:Observer<Boolean?>? = null) {
        if (aDInterstitialsViewModel == null) {
            aDInterstitialsViewModel = ADInterstitialsViewModel.newViewModel(
                this,
                "ad_install_app"
            )
        }
        // Non-null here because it is assigned just above if missing.
        val vm = aDInterstitialsViewModel!!
        // Clearing the values and removing old observers means earlier callers' observers never
        // fire for this load. Because LiveData replays its current value, new observers may first
        // receive null.
        vm.adShowComplete.value = null
        vm.adShowComplete.removeObservers(this)
        observer?.let {
            vm.adShowComplete.observe(this, observer)
        }

        vm.adLoaded.value = null
        vm.adLoaded.removeObservers(this)
        showLoadView?.let {
            vm.adLoaded.observe(this, showLoadView)
        }
        // Requests an ad for the slot and tag passed here, reporting back through the two LiveData
        // values prepared above.
        vm.loadAndShowAd(
            fragmentOwner.hostActivity(),
            "102806301",
            "ad_slot_tag_add_app"
        )
    }
}
