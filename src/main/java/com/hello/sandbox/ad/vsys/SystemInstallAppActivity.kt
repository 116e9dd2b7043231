/*
 * Shows the ad splash while an app is installed into the sandbox, and closes only after both the
 * install and the ad have finished. initAction starts the install through AppsViewModel and
 * observes the result. That observer and onSplashAdClose both feed checkOpenAppButton, which acts
 * once both flags hold. Depending on the app's category, it either returns at once or shows an
 * open button first, and it passes the result JSON and package back through setResult.
 */
package com.hello.sandbox.ad.vsys

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.guide.OpenGameGuideHelper
import org.json.JSONObject
import provider.AppsRepositoryProvider
import top.drararen.blackboxa.view.apps.AppsViewModel

/**
 * 系统分身安装应用
 */
class SystemInstallAppActivity : SystemAdSplashAct() {

    /**
     * Built on first access, in initAction, with the shared apps repository.
     */
    private val viewModel by lazy {
        createViewModel(AppsViewModel::class.java) {
            AppsViewModel(AppsRepositoryProvider.appsRepository)
        }
    }
    /**
     * Set as soon as a finish path is chosen, so later calls do nothing even while the open button
     * is still waiting for a tap.
     */
    private var finishActivity = false
    /**
     * True only for apps that are neither game nor social apps.
     */
    private var needShowOpenAppButton = false
    private var installAppComplete = false

    // 检查是否需要显示打开按钮
    @Synchronized
    private fun checkOpenAppButton(installResult: JSONObject?) {
        if (finishActivity) {
            return
        }
        // Either event may come first, and only the second one passes. For example, if the install
        // finishes while the ad is still showing, this returns; later onSplashAdClose calls again
        // with the stored result.
        if (adShowComplete && installAppComplete) {
            finishActivity = true
            if (needShowOpenAppButton) {
                viewBinding.loadingView.visibility = View.INVISIBLE
                viewBinding.btnOpenApp.visibility = View.VISIBLE
                // Tapping the button asks the caller to open the app.
                ViewUtil.singleClickListener(viewBinding.btnOpenApp) {
                    finishActivity(installResult, true)
                }
            } else {
                finishActivity(installResult, false)
            }
        }
    }

    private fun finishActivity(installResult: JSONObject?, needOpenApp: Boolean) {
        // If the result is null, for example when back is pressed before the install ends, no
        // result is set and the caller gets RESULT_CANCELED.
        if (installResult != null) {
            val intent = Intent()
            intent.putExtra(KEY_INSTALL_APP_RESULT, installResult.toString())
            intent.putExtra("key_app_package", getIntent().getStringExtra("key_app_package"))
            intent.putExtra(KEY_NEED_OPEN_APP, needOpenApp)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun initAction(appName: String, appPackage: String, appSourceDir: String) {
        viewBinding.tvLoadingTip.text = "请您耐心等待，我们正在加速安装"
        // Missing extras become empty strings.
        viewModel.installApk(
            appSourceDir,
            0,
            intent.getBooleanExtra(KEY_APP_FROMSYSTEM, false),
            appPackage,
            appName,
            intent.getStringExtra(KEY_APP_ADD_APP_MID_FROM_INPUT) ?: "",
            intent.getStringExtra(KEY_APP_ADD_APP_FROM) ?: ""
        )
        viewModel.installResultLiveData.observe(this) {
            installAppComplete = true
            checkOpenAppButton(it)
        }
        if (!OpenGameGuideHelper.isGameApp(this, appPackage) &&
            !OpenGameGuideHelper.isSocialApp(this, appPackage)
        ) {
            needShowOpenAppButton = true
        }
    }

    override fun onBackPressed() {
        // Finishes with whatever result is stored so far, possibly null, and never asks to open
        // the app.
        finishActivity(viewModel.installResultLiveData.value, false)
    }

    override fun onSplashAdClose() {
        super.onSplashAdClose()
        // Passes the stored result because the install may have completed before the ad closed.
        checkOpenAppButton(viewModel.installResultLiveData.value)
    }
}
