/*
 * Supplies the app-list hooks of the search list screen for the profile-owner side: installed
 * checks, install confirmation, market redirect, launching and update hand-off. Most actions start
 * ProfileOwnerEmptyActivity through Util.startActivity with a "key_action_custom" code plus string
 * extras, then finish this screen. The list of installed package names arrives in the launching
 * intent during onCreate and is what miheInstall checks against. The screen is registered with
 * ActivityStack from onCreate until onDestroy.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.common.util.ToastUtil as Toast
import com.hello.sandbox.common.util.Cu
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.utils.ActivityStack
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.search.InstallPromptPopup
import com.hello.sandbox.ui.search.SearchListActivity
import java.io.File
import top.drararen.blackboxa.bean.InstalledAppBean

class AppListActivity : SearchListActivity() {

    /**
     * Package names from the launching intent; null before onCreate and also when the extra is
     * absent.
     */
    private var mInstalledPackages: ArrayList<String>? = null

    /**
     * Passes only the package name with the market action code; act is not used.
     */
    private fun doGoToAppMarket(act: Activity, packageName: String) {
        Util.startActivity(this, "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", ProfileOwnerEmptyActivity::class.java) {
            it.putExtra("key_action_custom", ProConstant.ACTION_PROFILE_SPACE_OPEN_MARKET)
            it.putExtra("key_install_app_package_name", packageName)
        }
        finish()
    }

    /**
     * icon is not forwarded because only strings travel as extras, together with the inherited
     * mAddAppMidFrom value.
     */
    private fun doShowConfirmPopup(packageName: String, name: String, icon: Drawable, path: String, from: String) {
        Util.startActivity(this, "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", ProfileOwnerEmptyActivity::class.java) {
            it.putExtra("key_action_custom", ProConstant.ACTION_PROFILE_SPACE_INSTALL_APP)
            it.putExtra("key_install_app_name", name)
            it.putExtra("key_install_app_package_name", packageName)
            it.putExtra("key_install_app_source_dir", path)
            it.putExtra("key_install_app_from", from)
            it.putExtra("key_install_app_mid_from", mAddAppMidFrom)
        }
        finish()
    }

    override fun goToAppMarket(act: Activity, packageName: String) {
        // With the interstitial slot enabled, loading stays visible until the callback delivers a
        // non-null value; a null result returns early, so loading is not hidden and no navigation
        // happens.
        if (ADHelper.adEnabled(ADHelper.AD_ID_INTERSTITIAL, "ad_slot_tag_add_app")) {
            showLoading()
            loadAdInterstitials {
                if (it == null) return@loadAdInterstitials
                hideLoading()
                doGoToAppMarket(act, packageName)
            }
        } else {
            doGoToAppMarket(act, packageName)
        }

    }

    override fun showConfirmPopup(packageName: String, name: String, icon: Drawable, path: String, from: String) {
        // A package already in the passed-in list only gets a toast; otherwise the prompt's
        // confirm callback does the hand-off and its cancel callback does nothing.
        if (miheInstall(packageName)) {
            Toast.message(getString(R.string.install_repeatedly_message))
        } else {
            InstallPromptPopup.showConfirmPopup(
                this,
                File(path),
                name,
                icon,
                { doShowConfirmPopup(packageName, name, icon, path, from) },
                {},
                from,
                false,
                null,
                null,
                null,
                null,
                "work_mode"
            )
        }
    }

    override fun miheInstall(packageName: String): Boolean {
        // Matches with TextUtils.equals against the list read in onCreate.
        return Cu.find(mInstalledPackages) { TextUtils.equals(it, packageName) } != null
    }

    override fun systemInstall(packageName: String): Boolean {
        var install = false

        // getPackageInfo throws when the package is unknown; the catch turns that, or any other
        // exception, into false.
        try {
            val packageInfo: PackageInfo? = packageManager.getPackageInfo(packageName, 0)
            if (packageInfo != null) install = true
        } catch (e: Exception) {
        }
        return install
    }
    override fun launchApk(packageName: String, appName: String, sourceDir: String) {
        // Unlike the other actions, this targets BaseSpaceEmptyActivity directly with custom
        // action code 5.
        val intent = Intent(this, BaseSpaceEmptyActivity::class.java).apply {
            action = "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY"
            putExtra("key_action_custom", 5)
            putExtra("key_third_package_name", packageName)
            putExtra("key_third_app_name", appName)
            putExtra("key_third_app_source_dir", sourceDir)
        }
        startActivity(intent)
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.addActivity(this)
        mInstalledPackages = intent.getStringArrayListExtra("key_sys_installed_packages")
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the stack stops tracking this screen as it is torn
        // down.
        ActivityStack.removeActivity(this)
        super.onDestroy()
    }

    /**
     * Keeps the order and duplicates of appList: beans for a, b, a give [a, b, a]; capacity is
     * preset to the list size.
     */
    fun getInstallPackageNames(appList: MutableList<InstalledAppBean>): ArrayList<String> {
        val result = ArrayList<String>(appList.size)
        appList.forEach {
            result.add(it.packageName)
        }
        return result
    }

    /**
     * Sends the names under the same extra key that onCreate reads; unlike the other hand-offs,
     * this screen is not finished.
     */
    override fun sendUpdateMessageToProfileOwner(appList: MutableList<InstalledAppBean>) {
        Util.startActivity(this, "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", ProfileOwnerEmptyActivity::class.java) {
            it.putExtra("key_action_custom", ProConstant.ACTION_SEND_UPDATE_MESSAGE_TO_PRO)
            it.putStringArrayListExtra("key_sys_installed_packages", getInstallPackageNames(appList))
        }
    }
}
