/*
 * Ad splash for profile-owner apps. initAction only sets the waiting text, and when the ad closes
 * the app is launched through AppUtil, the ADLauncherActivity flags are set and the activity
 * finishes.
 */
package com.hello.sandbox.ad.vsys

import com.hello.sandbox.ad.ADLauncherActivity
import com.hello.sandbox.profile.owner.utils.AppUtil

class SystemProfileOwnerLaunchAppActivity : SystemAdSplashAct() {

    override fun onSplashAdClose() {
        super.onSplashAdClose()
        val thirdAppPackageName = intent.getStringExtra("key_app_package")
        val thirdAppSourceDir = intent.getStringExtra("key_app_source_dir")
        // Both extras are asserted non-null; launchProfileOwnerApp always puts them.
        AppUtil.launchApp(this, thirdAppPackageName!!, thirdAppSourceDir!!)
        ADLauncherActivity.hasLaunchApp = true
        ADLauncherActivity.needShowFeedBackDlg = true
        finish()
    }

    override fun initAction(appName: String, appPackage: String, appSourceDir: String) {
        viewBinding.tvLoadingTip.text = "请您耐心等待，我们正在加速打开应用"
    }
}
