/*
 * Hosts the work-profile home screen on top of HomeAct, filling in its tab fragments, tab colours,
 * title bar and mode-switch hooks. onCreate records the instance in ActivityStack, sets
 * activityLive and registers the broadcast receivers once per application context, and onDestroy
 * undoes the first two. Switching to basic mode or the tool kit goes through
 * BaseSpaceEmptyActivity with a custom action and tab extra, then finishes this activity.
 * handleIntent enables the profile before HomeAct handles the intent.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.CloseSystemDialogActionReceiver
import com.hello.sandbox.profile.owner.PackageMonitorReceiver
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.ui.frag.ProfileOwnerHomeFrag
import com.hello.sandbox.profile.owner.ui.frag.ProfileOwnerMeFrag
import com.hello.sandbox.profile.owner.utils.ActivityStack
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.ui.guide.SwitchModeGuideHelper
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.screen.ScreenOrientationHelper

import org.json.JSONObject

class ProfileMainActivity : HomeAct() {

    companion object {
        /**
         * True from an instance's onCreate until its onDestroy, so other code can read it without
         * holding a reference to the activity.
         */
        var activityLive = false

        /**
         * Remembers the application context the receivers were registered on; it is compared by
         * identity, not equality.
         */
        private var receiversRegisteredOn: Context? = null

        /**
         * ACTION_CLOSE_SYSTEM_DIALOGS and the package broadcasts reach no manifest receiver, so
         * the auto-hide and package receivers are registered once on the application, for its life.
         */
        private fun registerReceivers(context: Context) {
            // Recreating the activity, for example on rotation, calls onCreate again, and this
            // check keeps the receivers from being registered twice and each broadcast from being
            // handled twice.
            if (receiversRegisteredOn === context.applicationContext) {
                return
            }
            val packageFilter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package added and removed broadcasts carry a package: data URI, so the filter only
            // matches them once this scheme is added.
            packageFilter.addDataScheme("package")
            register(context, CloseSystemDialogActionReceiver(), IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            register(context, PackageMonitorReceiver(), packageFilter)
            // Set only after both registrations, so if one throws, the next onCreate tries again.
            receiversRegisteredOn = context.applicationContext
        }

        private fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
            // The three-argument registerReceiver overload with an export flag exists from API 33;
            // older releases use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.applicationContext.registerReceiver(receiver, filter)
            }
        }

        /**
         * Opens BaseSpaceEmptyActivity through its custom action, with an extra telling it to run
         * the hide-rate action.
         */
        private fun launchBaseSpaceFromTitle(activity: ProfileMainActivity, v: View) {
            Util.startActivity(
                activity,
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java
            ) { intent ->
                intent.putExtra("key_action_custom", ProConstant.ACTION_OPEN_HIDE_RATE_ACTIVITY)
            }
        }

        /**
         * The guide dialog's callbacks go through these helpers so they act on the activity that
         * showed the dialog.
         */
        private fun switchToProModeFromGuide(activity: ProfileMainActivity) {
            activity.openProMode()
        }

        private fun switchToBasicModeFromGuide(activity: ProfileMainActivity) {
            activity.openBasicMode()
        }
    }

    override fun handleIntent(input: Intent) {
        // Any exception from enableProfile is swallowed here, so super.handleIntent still runs.
        runCatching {
            Util.enableProfile(this, input)
        }
        super.handleIntent(input)

        if (input.getBooleanExtra("client_switch_pro_mode", false)) {
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_client_switch_work_mode_success")
        }
       // takeIf passes only a true result, so the orientation helper opens only when the switch is
       // on.
       ScreenOrientationHelper.isSwitchOpen(this).takeIf {  it }
            ?.let {  ScreenOrientationHelper.getInstance().open() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removeActivity in onDestroy.
        ActivityStack.addActivity(this)
        registerReceivers(this)
        activityLive = true
    }

    override fun onDestroy() {
        // The flag is cleared before HomeAct's teardown runs.
        activityLive = false
        ActivityStack.removeActivity(this)
        super.onDestroy()
    }

    override fun initViewModel() {

    }

    /**
     * Opens basic mode on tab 1, while openBasicMode() uses tab 0.
     */
    override fun changeToToolKit() {
        openBasicMode(1)
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_button_secret_file_mv")
    }

    override fun openProMode() {
    }

    override fun openBasicMode() {
        openBasicMode(0)
    }

    override fun getHomeFrag(): Fragment {
        return ProfileOwnerHomeFrag.getInstance()
    }

    override fun getMeFrag(): Fragment {
        return ProfileOwnerMeFrag.getInstance()
    }

    /**
     * Selects the home icon and applies the pro gradient to the bottom bar, with the dark colour
     * on the navigation and status bars.
     */
    override fun updateHomeBackground() {
        binding.imageHome.setImageResource(R.drawable.bottom_tab_home_selected)
        binding.imageMe.setImageResource(R.drawable.bottom_tab_me_unselected)
        binding.imageToolKit.setImageResource(R.drawable.bottom_tab_tool_kit_unselected)
        binding.bottomBar.setBackgroundDrawable(
            resources.getDrawable(
                R.drawable.shape_home_pro_bg_gradient
            )
        )
        binding.vnNavigationbar.setBackgroundColor(resources.getColor(R.color.color_182c29))
        window.statusBarColor = resources.getColor(R.color.color_182c29)

    }

    /**
     * Selects the me icon and paints the bottom bar, navigation bar and status bar in the app
     * theme colour.
     */
    override fun updateMeBackGround() {
        binding.imageMe.setImageResource(R.drawable.bottom_tab_me_selected)
        binding.imageHome.setImageResource(R.drawable.bottom_tab_home_unselected)
        binding.imageToolKit.setImageResource(R.drawable.bottom_tab_tool_kit_unselected)

        binding.vnNavigationbar.setBackgroundColor(resources.getColor(R.color.app_theme_color))
        binding.bottomBar.setBackgroundColor(resources.getColor(R.color.app_theme_color))
        window.statusBarColor = resources.getColor(R.color.app_theme_color)

    }

    override fun updateHomeTitle() {
        // The app name comes from the com.hello.sandbox resources, not the R imported above.
        titleViewBinding.tvTitle.text = resources.getString(com.hello.sandbox.R.string.app_name)
        titleViewBinding.tvSwitch.text = resources.getString(R.string.home_pro_mode_title)
        titleViewBinding.svgaImg.visibility = View.GONE
        initNavigationbar(binding.vnNavigationbar, titleViewBinding.root)

        // singleClickListener guards the hide-rate icon, so a rapid double tap does not start the
        // activity twice.
        ViewUtil.singleClickListener(titleViewBinding.imgHideRate) { v ->
            launchBaseSpaceFromTitle(this, v)
        }
    }

    private fun openBasicMode(tab: Int) {
        Util.startActivity(
            this,
            "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
            BaseSpaceEmptyActivity::class.java
        ) {
            it.putExtra("key_action_custom", ProConstant.ACTION_START_BASE_SPACE_HOME_ACT)
            // The target reads this tab number, 0 for the home tab and 1 from changeToToolKit.
            it.putExtra("key_start_base_space_home_act_tab", tab)
            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

        SensorsAnalyticsSdkHelper.getInstance()
            .trackMC("e_switch_mode_success", JSONObject().apply {
                put(
                    "mode_name",
                    "basic_mode"
                )
            })
        // Finishing after the launch removes this mode's screen, so Back does not return to it.
        finish()
    }

    /**
     * Opens the app picker for the work profile and passes where the request came from and the
     * system's installed package names.
     */
    override fun jumpSelectApkList(from: String) {
        Util.startActivity(this, "com.hello.sandbox.profile.owner.APP_LIST", AppListActivity::class.java) { intent ->
            intent.putExtra("needFilterAbi", false)
            intent.putExtra("addAppMidFrom", from)
            intent.putExtra("start_from_profile_owner", true)
            intent.putExtra(
                "mode_type",
                "work_mode"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putStringArrayListExtra(
                "key_sys_installed_packages",
                ProfileAppManager.getInstalledPackages()
            )
        }
    }

    override fun clickSwitchMode() {
        // The first callback switches to basic mode and the second to pro mode.
        SwitchModeGuideHelper.showSwitchBasicModeDlg(
            this,
            { switchToBasicModeFromGuide(this) },
            { switchToProModeFromGuide(this) }
        )
    }



}
