/*
 * Starts the ad and system launch screens with ads enabled but no ad fill, and checks that each
 * still hands the app on and finishes. Before each test the privacy-policy display is turned off,
 * the user is aged 7 hours, the reward count is zeroed, the two ADLauncherActivity flags are
 * cleared and a package with a launcher activity is registered in the shadow package manager. Most
 * tests call a launch helper, take the intent it started from the application, build the target
 * screen from that intent, drain the main looper and inspect the screen's next started activity.
 */
package com.hello.sandbox.ad

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.vsys.KEY_INSTALL_APP_RESULT
import com.hello.sandbox.ad.vsys.KEY_NEED_OPEN_APP
import com.hello.sandbox.ad.vsys.SystemInstallAppActivity
import com.hello.sandbox.ad.vsys.SystemLaunchAppActivity
import com.hello.sandbox.ad.vsys.SystemProfileOwnerLaunchAppActivity
import com.hello.sandbox.ad.vsys.installApp
import com.hello.sandbox.ad.vsys.launchApp
import com.hello.sandbox.ad.vsys.launchProfileOwnerApp
import com.hello.sandbox.ui.home.HomeTestSupport
import com.hello.sandbox.ui.splash.PrivacyPolicyHelper
import com.hello.sandbox.user.UserManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J38: with ads on and no fill, the ad screens still start the app through the engine and finish. */
@RunWith(RobolectricTestRunner::class)
class LaunchWithAdScreensTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * This is the component the launch screens are expected to start; its package is installed in
     * the shadow package manager before each test.
     */
    private val game = ComponentName("com.example.notes", "com.example.notes.MainActivity")

    @Before
    fun adsOnAndAGameInTheDevice() {
        PrivacyPolicyHelper.updateShowPrivacyPolicy(app, false)
        UserManager.getInstance().guestId
        UserManager.getInstance().refreshUserCreateTime(System.currentTimeMillis() - 7 * 3_600_000L)
        ADHelper.lookRewardViewCount = 0
        // These flags are static state that outlives a single test, so they are cleared here and
        // asserted afterwards.
        ADLauncherActivity.hasLaunchApp = false
        ADLauncherActivity.needShowFeedBackDlg = false
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = game.packageName
            applicationInfo = ApplicationInfo().apply { packageName = game.packageName; sourceDir = "/data/app/game.apk" }
        })
        pm.addActivityIfNotPresent(game)
        // The MAIN/LAUNCHER filter makes a launcher query for the package resolve to MainActivity,
        // which the assertions expect as the started component.
        pm.addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun startedBy(launch: () -> Unit): Intent {
        launch()
        // nextStartedActivity returns null when nothing was started, and the non-null return type
        // then fails the test with a NullPointerException.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun adLauncherStartsTheAppWithNoFill() {
        // The package is installed in the engine as user 0 and launched for user 0; the system
        // launch test uses user 1 on both sides.
        SandBoxCore.get().installPackageAsUser(game.packageName, 0)
        val screen = startedBy { ADLauncherActivity.launch(Intent().setPackage(game.packageName), 0) }
        val act = Robolectric.buildActivity(ADLauncherActivity::class.java, screen).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(game, shadowOf(act).nextStartedActivity.component)
        assertTrue(act.isFinishing)
        assertTrue(ADLauncherActivity.hasLaunchApp)
    }

    @Test
    fun systemLaunchStartsTheAppOfItsUser() {
        SandBoxCore.get().installPackageAsUser(game.packageName, 1)
        val screen = startedBy { launchApp(Intent().setPackage(game.packageName), 1) }
        val act = Robolectric.buildActivity(SystemLaunchAppActivity::class.java, screen).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(game, shadowOf(act).nextStartedActivity.component)
        assertTrue(act.isFinishing)
    }

    @Test
    fun profileOwnerLaunchStartsTheDeviceApp() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This screen is started from a host activity with the package, label and source dir, and
        // it is expected to set needShowFeedBackDlg.
        val screen = startedBy { launchProfileOwnerApp(host, game.packageName, "Notes", "/data/app/game.apk") }
        val act = Robolectric.buildActivity(SystemProfileOwnerLaunchAppActivity::class.java, screen).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(game, shadowOf(act).nextStartedActivity.component)
        assertTrue(act.isFinishing)
        assertTrue(ADLauncherActivity.needShowFeedBackDlg)
    }

    @Test
    fun installScreenInstallsAndReturnsItsResult() {
        // installApp returns the screen intent directly instead of starting it, so the screen is
        // built without startedBy.
        val screen = installApp(game.packageName, true, game.packageName, "Notes", "", "search")
        val act = Robolectric.buildActivity(SystemInstallAppActivity::class.java, screen).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SandBoxCore.get().isInstalled(game.packageName, 0))

        // not a game or social app: the screen waits on its open button
        assertEquals(View.VISIBLE, act.viewBinding.btnOpenApp.visibility)
        act.viewBinding.btnOpenApp.performClick()
        assertTrue(act.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        // The result carries the package under key_app_package, the open flag set to true, and a
        // JSON string whose packageName is the package.
        val result = shadowOf(act).resultIntent
        assertEquals(game.packageName, result.getStringExtra("key_app_package"))
        assertTrue(result.getBooleanExtra(KEY_NEED_OPEN_APP, false))
        assertEquals(game.packageName, JSONObject(result.getStringExtra(KEY_INSTALL_APP_RESULT)!!).getString("packageName"))
    }

    @Test
    fun missingExtrasFinishTheScreensAtOnce() {
        // Built without intent extras, each screen is expected to finish during setup; the first
        // controller is destroyed before the second screen is built.
        val launcher = Robolectric.buildActivity(ADLauncherActivity::class.java).setup()
        assertTrue(launcher.get().isFinishing)
        launcher.destroy()
        val system = Robolectric.buildActivity(SystemLaunchAppActivity::class.java).setup()
        assertTrue(system.get().isFinishing)
    }

    @Test
    fun returnToHomeShowsTheReturnInterstitialThatFinishesOnNoFill() {
        ADLauncherActivity.hasLaunchApp = true
        HomeTestSupport.startHome()
        // generateSequence drains every intent the home start queued, until nextStartedActivity
        // returns null; single then requires exactly one FakeADActivity among them.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val back = started.single { it.component?.className == FakeADActivity::class.java.name }
        // Starting home consumes hasLaunchApp and sets it back to false.
        assertFalse(ADLauncherActivity.hasLaunchApp)

        val act: Activity = Robolectric.buildActivity(FakeADActivity::class.java, back).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(act.isFinishing)
    }
}
