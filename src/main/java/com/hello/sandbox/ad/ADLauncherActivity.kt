/*
 * Shows an interstitial screen with the target app's icon and name while a sandboxed app starts
 * behind it, then hands off to that app. launch packs the original intent, its package and the
 * user id into extras. onCreate reads them back, finishing early if any is missing, and starts
 * both the app process and the ad through ADInterstitialsViewModel. Two observers each set one of
 * adReady and appProcessReady under the activity's lock. Whichever fires second calls
 * startLauncherIntent, which sets the companion flags and finishes.
 */
package com.hello.sandbox.ad

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.core.env.BEnvironment
import com.hello.sandbox.utils.compat.BuildCompat
import com.hello.sandbox.utils.compat.DexFileCompat
import dexopt.DexOptHelper
import top.drararen.blackboxa.databinding.AdLauncherActivityBinding

class ADLauncherActivity : AppCompatActivity() {

    companion object {
        /**
         * Both flags are only set to true here, in startLauncherIntent.
         */
        var hasLaunchApp = false
        var needShowFeedBackDlg = false

        const val KEY_INTENT = "ad_launch_intent"
        const val KEY_PKG = "ad_launch_pkg"
        const val KEY_USER_ID = "ad_launch_user_id"

        /**
         * The start goes through the core's application context, so Android requires
         * FLAG_ACTIVITY_NEW_TASK. If intent.getPackage() is null, the KEY_PKG extra is null and
         * onCreate finishes without showing anything.
         */
        fun launch(intent: Intent, userId: Int) {
            val adIntent = Intent(SandBoxCore.getContext(), ADLauncherActivity::class.java)
            adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            adIntent.putExtra(KEY_INTENT, intent)
            adIntent.putExtra(KEY_PKG, intent.getPackage())
            adIntent.putExtra(KEY_USER_ID, userId)
            SandBoxCore.getContext().startActivity(adIntent)
        }
    }

    private val binding by lazy { AdLauncherActivityBinding.inflate(layoutInflater) }

    private lateinit var adLauncherViewModel: ADInterstitialsViewModel
    private var adReady: Boolean = false
    private var appProcessReady: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ADHelper.hideSystemUI(this)

        if (intent == null) {
            finish()
            return
        }
        val launchIntent = intent.getParcelableExtra<Intent>(KEY_INTENT)
        if (launchIntent == null) {
            finish()
            return
        }
        // A missing user id falls back to 0.
        val userId = intent.getIntExtra(KEY_USER_ID, 0)
        val packageName = intent.getStringExtra(KEY_PKG)
        if (packageName == null) {
            finish()
            return
        }
        val appInfo = SandBoxCore.getBPackageManager().getPackageInfo(packageName, 0, userId)
        if (appInfo == null) {
            finish()
            return
        }

        setContentView(binding.root)

        // applicationInfo is asserted non-null, so a PackageInfo without it throws here.
        val appIcon = appInfo.applicationInfo!!.loadIcon(SandBoxCore.getPackageManager())
        binding.ivIcon.setImageDrawable(appIcon)
        binding.tvAppName.setText(appInfo.applicationInfo!!.loadLabel(packageManager))

        // ad viewModel
        adLauncherViewModel = ADInterstitialsViewModel.newViewModel(this, "open_app_mc")
        // bgColor is derived from the app icon, and the observer paints the root, the status bar
        // and the navigation bar in that color.
        adLauncherViewModel.generateViewColor(drawable = appIcon)
        adLauncherViewModel.bgColor.observe(this) { bgColor ->
            binding.root.setBackgroundColor(bgColor)
            window.navigationBarColor = bgColor
            window.statusBarColor = bgColor
        }

        // launch app in background
        adLauncherViewModel.initAppProcess(intent = launchIntent, userId = userId)
        adLauncherViewModel.appProcess.observe(this) { appProcess ->
            synchronized(this) {
                appProcessReady = true
                if (adReady) {
                    startLauncherIntent(launchIntent, userId)
                }
            }
            // This runs after the readiness check on each appProcess emission, and only for
            // packages DexOptHelper reports as not yet optimized. Optimization is skipped when
            // isNeedOptLoadTime and isPie are both true.
            if (!DexOptHelper.isDexOptimized(this@ADLauncherActivity, packageName)) {
                val oatFile = BEnvironment.getBaseApkDir(packageName).absolutePath
                val cpuLibDir = BEnvironment.getAppDir(packageName).absolutePath

                if (!DexFileCompat.isNeedOptLoadTime() || !BuildCompat.isPie()) {
                    DexOptHelper.optimizeDex(this, packageName, arrayOf(oatFile), cpuLibDir)
                }
            }
        }

        // show ad
        if (ADHelper.adEnabled(ADHelper.AD_ID_LAUNCHER_APP, "ad_slot_tag_launcher_app")) {
            adLauncherViewModel.loadAndShowAd(this, ADHelper.AD_ID_LAUNCHER_APP, "ad_slot_tag_launcher_app")
            adLauncherViewModel.adShowComplete.observe(this) {
                synchronized(this) {
                    adReady = true
                    if (appProcessReady) {
                        startLauncherIntent(launchIntent, userId)
                    }
                }
            }
        } else {
            // With ads disabled, this flag is set during onCreate. LiveData delivers values only
            // once the activity is started, so the first appProcess value starts the app directly.
            adReady = true
        }
    }

    private fun startLauncherIntent(intent: Intent, userId: Int) {
        // The launcher intent built by the sandbox is preferred and started from this activity.
        // When none is returned, the sandbox's activity manager starts the original intent.
        val launcherIntent = SandBoxCore.getBActivityManager().generateLauncherIntent(intent, userId)
        if (launcherIntent != null) {
            startActivity(launcherIntent)
        } else {
            SandBoxCore.getBActivityManager().startActivity(intent, userId)
        }
        hasLaunchApp = true
        needShowFeedBackDlg = true
        // Finishing leads to onDestroy, which releases the view model.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate finishes before creating the view model when an extra or the package is missing.
        if (this::adLauncherViewModel.isInitialized) adLauncherViewModel.destroy()
    }
}
