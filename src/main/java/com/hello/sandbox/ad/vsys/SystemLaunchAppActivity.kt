/*
 * Shows the ad splash while the sandboxed app's process is prepared, then launches the app once
 * both are done. initAction starts process setup. The process observer and onSplashAdClose both
 * call startLauncherIntent, which acts only when both flags hold, and only once.
 */
package com.hello.sandbox.ad.vsys

import android.content.Intent
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADLauncherActivity

class SystemLaunchAppActivity : SystemAdSplashAct() {

    private val viewModel by lazy { createViewModel(SystemLaunchAppActViewModel::class.java) }
    private var appProcessReady = false
    private var startLauncherIntent = false

    override fun initAction(appName: String, appPackage: String, appSourceDir: String) {
        val launchIntent = intent.getParcelableExtra<Intent>(KEY_APP_LAUNCH_INTENT)
        // Finishing here means onSplashAdClose also finds no intent and returns.
        if (launchIntent == null) {
            // 没有有效的启动意图，则不需要执行逻辑
            finish()
            return
        }
        // The user id defaults to 0 when the extra is absent.
        val userId = intent.getIntExtra(KEY_APP_USER_ID, 0)
        viewModel.initAppProcess(launchIntent, userId)
        viewModel.appProcessObserver.observe(this) {
            appProcessReady = true
            startLauncherIntent(launchIntent, userId)
        }
    }

    @Synchronized
    private fun startLauncherIntent(launchIntent: Intent, userId: Int) {
        if (startLauncherIntent) {
            // 已执行启动则不做任何操作
            return
        }
        // If the ad closes first, appProcessReady is still false and nothing happens; the
        // observer's later call then launches the app.
        if (appProcessReady && adShowComplete) {
            // Prefers a launcher intent started from this activity, and falls back to the sandbox
            // activity manager starting the original intent.
            val intent = SandBoxCore.getBActivityManager().generateLauncherIntent(launchIntent, userId)
            if (intent != null) {
                startActivity(intent)
            } else {
                SandBoxCore.getBActivityManager().startActivity(launchIntent, userId)
            }
            ADLauncherActivity.hasLaunchApp = true
            ADLauncherActivity.needShowFeedBackDlg = true
            finish()
            startLauncherIntent = true
        }
    }

    override fun onSplashAdClose() {
        super.onSplashAdClose()
        // The intent is read again from the extras because it is not kept in a field.
        val launchIntent = intent.getParcelableExtra<Intent>(KEY_APP_LAUNCH_INTENT) ?: return
        startLauncherIntent(launchIntent, intent.getIntExtra(KEY_APP_USER_ID, 0))
    }
}
