package com.hello.sandbox.ui.home

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.hello.sandbox.ui.splash.PrivacyPolicyHelper
import com.hello.sandbox.util.SharedPrefUtils
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import provider.AppsRepositoryProvider

/** Shared steps of the home tests: device apps, the privacy step, the home screen. */
object HomeTestSupport {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the condition holds (replies of the server stand-in come on other threads). */
    fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Puts an app with a launcher activity on the device; its APK file is made in the cache dir. */
    fun putDeviceApp(packageName: String, label: String, apk: File? = null): PackageInfo {
        val file = apk ?: File(context.cacheDir, "$packageName.apk").apply { writeBytes(ByteArray(16)) }
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                sourceDir = file.absolutePath
                publicSourceDir = file.absolutePath
            }
        }
        val pm = shadowOf(context.packageManager)
        pm.installPackage(info)
        val main = ComponentName(packageName, "$packageName.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, android.content.IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
        return info
    }

    /** Installs device apps into the sandbox through the app's repository, in the given order. */
    fun installIntoSandbox(vararg packageNames: String) {
        packageNames.forEach { AppsRepositoryProvider.appsRepository.installApk("", it, 0) }
    }

    /** Puts the app on the device, installs it into the sandbox and starts home. */
    fun startHomeWithApp(packageName: String, label: String): HomeAct {
        putDeviceApp(packageName, label)
        installIntoSandbox(packageName)
        return startHome().get()
    }

    fun homeFrag(home: HomeAct): HomeFrag =
        home.supportFragmentManager.fragments.filterIsInstance<HomeFrag>().single()

    fun acceptPrivacy() = PrivacyPolicyHelper.updateShowPrivacyPolicy(context, false)

    /**
     * Starts home with the privacy step done. The daily upgrade check is marked as done today
     * unless asked for, so no upgrade prompt from a running server stand-in comes in between.
     */
    fun startHome(checkUpgrade: Boolean = false): ActivityController<HomeAct> {
        acceptPrivacy()
        if (!checkUpgrade) {
            SharedPrefUtils.saveData(context, BaseHomeFrag.KEY_UPGRADE_REQUEST_TIME, System.currentTimeMillis())
        }
        val controller = Robolectric.buildActivity(HomeAct::class.java).setup()
        idle()
        return controller
    }
}
