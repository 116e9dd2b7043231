/*
 * installOnDevice writes a small file as the APK and registers it with the shadow PackageManager,
 * adding a MAIN/LAUNCHER activity if asked. It then installs the package into user 0 of
 * SandBoxCore. Tests call launchApk and read its effects: crash counts from AppCrashCountRecord,
 * the started activity, log lines under LogConfig.TAG, and DexOptHelper's flags. The flags are
 * polled because they are set some time after the launch returns.
 */
package top.drararen.blackboxa.app

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import app.download.LogConfig
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.util.AppCrashCountRecord
import com.hello.sandbox.util.Log
import dexopt.DexOptHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** J43: the engine stand-in's callbacks reach AppLifecycleLogger, DexOptHelper and AppCrashCountRecord. */
@RunWith(RobolectricTestRunner::class)
class SandboxCallbacksTest {
    private val app = ApplicationProvider.getApplicationContext<Context>() as App

    private fun installOnDevice(packageName: String, launchable: Boolean) {
        // A small file at sourceDir is enough for the install below to succeed in these tests.
        val apk = File(app.cacheDir, "$packageName.apk").apply { writeText("dex") }
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                sourceDir = apk.absolutePath
            }
        }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(info)
        // Only a launchable package gets a MAIN/LAUNCHER filter; without it launchApk has nothing
        // to start and returns false.
        if (launchable) {
            val activity = ComponentName(packageName, "$packageName.Main")
            pm.addActivityIfNotPresent(activity)
            pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            })
        }
        // Installs into user 0, the same user the launch calls pass.
        assertTrue(SandBoxCore.get().installPackageAsUser(packageName, 0).success)
    }

    @Test
    fun failedLaunchCountsACrash() {
        installOnDevice("com.example.nolauncher", launchable = false)
        assertFalse(SandBoxCore.get().launchApk("com.example.nolauncher", 0))
        // Each failed launch adds one, so two attempts give a count of 2.
        assertFalse(SandBoxCore.get().launchApk("com.example.nolauncher", 0))
        assertEquals(2, AppCrashCountRecord.readCrashCount("com.example.nolauncher"))
        // a package not in the sandbox is not launched and is no crash
        assertFalse(SandBoxCore.get().launchApk("com.example.other", 0))
        assertEquals(0, AppCrashCountRecord.readCrashCount("com.example.other"))
    }

    @Test
    fun launchRunsLoggerAndDexOptimisation() {
        // Logging is turned on so the lifecycle line is written and can be found in ShadowLog.
        Log.logEnable = true
        installOnDevice("com.example.game", launchable = true)
        assertTrue(SandBoxCore.get().launchApk("com.example.game", 0))
        assertEquals("com.example.game", shadowOf(app).nextStartedActivity.component?.packageName)
        assertTrue(ShadowLog.getLogsForTag(LogConfig.TAG).any { "afterApplicationOnCreate: pkg com.example.game" in it.msg })
        // Polls for up to five seconds in 20 ms steps. If the deadline passes, the loop just ends
        // and shouldSkip is still checked.
        val deadline = System.currentTimeMillis() + 5000
        while (!DexOptHelper.isDexOptimized(app, "com.example.game") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(DexOptHelper.shouldSkip(app, "com.example.game"))
        assertEquals(0, AppCrashCountRecord.readCrashCount("com.example.game"))
    }
}
