/*
 * Fills two adapters from two view models: InstallAppViewModel's appsLiveData feeds the sectioned
 * list, and SuggestAppViewModel's searchSuggestLiveData feeds the horizontal header row. Taps on
 * either land in onSearchItemClick or onSuggestItemClick. Each picks one of three outcomes by
 * install state: launch the app in the sandbox, ask to add it, or open the market through
 * MarketViewModel. Confirming the add prompt sets the result and finishes.
 */
package com.hello.sandbox.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cbfg.rvadapter.RVAdapter
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADInterstitialsViewModel
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.suggest.OnSuggestItemClickListener
import com.hello.sandbox.suggest.SuggestAppChecker
import com.hello.sandbox.suggest.SuggestAppUtil
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.MarketViewModel
import com.hello.sandbox.ui.home.SuggestAppInfo
import com.hello.sandbox.ui.home.SuggestAppViewModel
import com.hello.sandbox.util.MarketHelper
import com.hello.sandbox.utils.AbiUtils
import java.io.File
import provider.AppsRepositoryProvider
import top.drararen.blackboxa.bean.InstalledAppBean
import top.drararen.blackboxa.databinding.ActivitySearchlistBinding

/**
 * Picks an app of the device to add: the device's apps in letter sections with the suggested
 * ones, and a row of suggestions on top. A pick on the device returns its path to the caller as
 * the result (source, fromSystem, packageName, addAppName, addAppMidFrom, addAppFrom); one that
 * is not on the device opens the market.
 */
open class SearchListActivity : BaseAct(), SuggestAppChecker, OnSearchItemClickListener,
    OnSuggestItemClickListener {
    lateinit var binding: ActivitySearchlistBinding
    private lateinit var searchAdapter: SearchAdapter
    private lateinit var headerAdapter: RVAdapter<SuggestAppInfo>
    private lateinit var installAppViewModel: InstallAppViewModel
    private lateinit var suggestAppViewModel: SuggestAppViewModel
    private lateinit var marketViewModel: MarketViewModel
    /**
     * Created on first use by loadAdInterstitials and destroyed in onDestroy.
     */
    private var aDInterstitialsViewModel: ADInterstitialsViewModel? = null
    /**
     * The caller's tag for where the add began; it is passed back unchanged as addAppMidFrom in
     * the result.
     */
    var mAddAppMidFrom: String? = null
    /**
     * When true, apps whose APK supports only 32-bit are left out of the list.
     */
    private var needFilterAbi = false
    /**
     * Read from the "start_from_profile_owner" extra, which getIntent never sets, so it is false
     * unless the starter adds that extra itself.
     */
    private var startFromProfileOwner = false

    companion object {
        /**
         * Builds the launch intent with two of the extras onCreate reads; the chosen app comes
         * back through the caller's activity result.
         */
        fun getIntent(context: Context, needFilterAbi: Boolean, from: String): Intent {
            return Intent(context, SearchListActivity::class.java)
                .putExtra("needFilterAbi", needFilterAbi)
                .putExtra("addAppMidFrom", from)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        needFilterAbi = intent.getBooleanExtra("needFilterAbi", false)
        mAddAppMidFrom = intent.getStringExtra("addAppMidFrom")
        startFromProfileOwner = intent.getBooleanExtra("start_from_profile_owner", false)
        initNavigationbar(binding.navigationBar, View(this))
        updateNavigationBarTitle(binding.navigationBar, "添加应用")

        searchAdapter = SearchAdapter(this, this, this)
        binding.listView.adapter = searchAdapter
        binding.listView.isFastScrollEnabled = true

        headerAdapter = RVAdapter(this, HeaderAdapter(this))
        headerAdapter.b(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = headerAdapter

        marketViewModel = ViewModelProvider(this)[MarketViewModel::class.java]
        // Each intent posted by MarketViewModel opens the market, so goToAppMarket only has to ask
        // the view model.
        marketViewModel.marketIntent.observe(this) {
            hideLoading()
            MarketHelper.gotoMarket(this, it)
        }
        initViewModel()
    }

    private fun initViewModel() {
        installAppViewModel = ViewModelProvider(this)[InstallAppViewModel::class.java]
        installAppViewModel.appsLiveData.observe(this) { list ->
            if (list != null) {
                searchAdapter.setItems(list)
                searchAdapter.notifyDataSetChanged()
                // A mutable copy goes to the hook, which does nothing in this class.
                sendUpdateMessageToProfileOwner(list.toMutableList())
            }
        }
        suggestAppViewModel = ViewModelProvider(
            this,
            SuggestAppUtil.suggestAppsFactory
        )[SuggestAppViewModel::class.java]
        suggestAppViewModel.searchSuggestLiveData.observe(this) { list ->
            binding.recyclerView.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            headerAdapter.g(list ?: emptyList(), true, true)
        }
        // Called after the observers are in place: loadApps sets appsLiveData.value directly, and
        // the observer above then fills the adapter.
        loadApps()
        suggestAppViewModel.previewSuggestAndDefaultAppList(false)
        suggestAppViewModel.getSearchSuggestAppList()
    }

    /**
     * The device's own apps (not system ones, not this app), sorted by section letter, with the
     * suggested apps flagged or added; the list is also saved for the suggestion filters.
     */
    private fun loadApps() {
        val repo = AppsRepositoryProvider.appsRepository
        repo.loadInstalledApps(false)
        // Copied while holding the lock on the repository's list, so the filtering below works on
        // a snapshot that others locking the same list cannot change mid-iteration.
        val apps = synchronized(repo.installedApps) { repo.installedApps.toList() }
            .filter { it.packageName != packageName }
            .map {
                InstalledAppBean(
                    it.name, it.icon, it.packageName, it.sourceDir, miheInstall(it.packageName),
                    AbiUtils.isSupport32Only(File(it.sourceDir))
                )
            }
            .filter { !needFilterAbi || !it.isSupport32Only }
        // Saved before suggested entries are merged in, so the saved list holds only the device's
        // apps.
        installAppViewModel.saveInstalledList(apps)
        // sortedBy is stable, so apps with the same firstLetter keep the order that
        // insertSuggestApp left them in.
        installAppViewModel.appsLiveData.value =
            SuggestAppUtil.insertSuggestApp(this, apps).sortedBy { it.firstLetter }
    }

    override fun onSearchItemClick(view: View, item: InstalledAppBean) {
        // Install state picks the branch: an app already in the sandbox is launched, one found on
        // the device opens the add prompt, and anything else goes to the market.
        if (miheInstall(item.packageName)) {
            launchApk(item.packageName, item.name, item.sourceDir)
        } else if (systemInstall(item.packageName)) {
            showConfirmPopup(item.packageName, item.name, item.icon, item.sourceDir, mAddAppMidFrom ?: "")
        } else {
            goToAppMarket(this, item.packageName)
        }
    }

    override fun onSuggestItemClick(view: View, item: SuggestAppInfo, position: Int) {
        // The source-path lookup also serves as the on-device check, the same test that
        // systemInstall makes.
        val sourceDir = SuggestAppUtil.getSourceDir(this, item.packageName)
        if (miheInstall(item.packageName)) {
            launchApk(item.packageName, item.name, sourceDir ?: "")
        } else if (sourceDir != null) {
            // Uses the suggestion's own drawable when it has one; otherwise it uses the package
            // manager's icon for the package found on the device.
            val icon = item.drawableRes ?: packageManager.getApplicationIcon(item.packageName)
            // Picks from the header row are tagged "search_page_recommend" instead of the caller's
            // source.
            showConfirmPopup(item.packageName, item.name, icon, sourceDir, "search_page_recommend")
        } else {
            goToAppMarket(this, item.packageName)
        }
    }

    override fun goToAppMarket(act: Activity, packageName: String) {
        // The act parameter is not used; this activity and startFromProfileOwner are passed to the
        // view model.
        marketViewModel.goToAppMarket(this, packageName, startFromProfileOwner)
    }

    /**
     * The app is already in the sandbox: it is launched through the engine and the list closes.
     */
    override fun launchApk(packageName: String, appName: String, sourceDir: String) {
        // Launches as user 0, the same user that miheInstall checks.
        SandBoxCore.get().launchApk(packageName, 0)
        finish()
    }

    override fun showConfirmPopup(packageName: String, name: String, icon: Drawable, sourceDir: String, from: String) {
        // Checked again here, so an app already in the sandbox gets a toast instead of a second
        // add prompt.
        if (miheInstall(packageName)) {
            ToastUtil.message(getString(R.string.install_repeatedly_message))
            return
        }
        // The cancel callback is empty, so dismissing the prompt leaves this list open.
        InstallPromptPopup.showConfirmPopup(
            this, File(sourceDir), name, icon,
            {
                // On confirm, the path and tags go back to the caller with RESULT_OK; fromSystem
                // is always true on this path.
                setResult(
                    RESULT_OK, Intent()
                        .putExtra("source", sourceDir)
                        .putExtra("fromSystem", true)
                        .putExtra("packageName", packageName)
                        .putExtra("addAppName", name)
                        .putExtra("addAppMidFrom", mAddAppMidFrom)
                        .putExtra("addAppFrom", from)
                )
                finish()
            }, { },
            from,
            true
        )
    }

    override fun miheInstall(packageName: String): Boolean {
        return SandBoxCore.get().isInstalled(packageName, 0)
    }

    override fun systemInstall(packageName: String): Boolean {
        // An app counts as on the device when SuggestAppUtil finds a source path for it.
        return SuggestAppUtil.getSourceDir(this, packageName) != null
    }

    /**
     * Empty here; a subclass overrides it to receive each new list.
     */
    open fun sendUpdateMessageToProfileOwner(appList: MutableList<InstalledAppBean>) {
    }

    fun loadAdInterstitials(callback: (Pair<Boolean, TTFullScreenVideoAd?>?) -> Unit) {
        if (aDInterstitialsViewModel == null) {
            aDInterstitialsViewModel = ADInterstitialsViewModel.newViewModel(this, "ad_install_app")
        }
        val vm = aDInterstitialsViewModel!!
        // Resetting the value and removing old observers means the newly added observer first gets
        // null rather than an earlier ad's result, and only one callback stays attached.
        vm.adShowComplete.value = null
        vm.adShowComplete.removeObservers(this)
        vm.adShowComplete.observe(this, Observer { callback(it) })
        vm.loadAndShowAd(this, "102806301", "ad_slot_tag_add_app")
    }

    override fun onDestroy() {
        // Guarded because onDestroy can run before onCreate has assigned the adapter, and reading
        // an unset lateinit throws.
        if (this::searchAdapter.isInitialized) {
            searchAdapter.destroyAdView()
        }
        aDInterstitialsViewModel?.destroy()
        super.onDestroy()
    }
}
