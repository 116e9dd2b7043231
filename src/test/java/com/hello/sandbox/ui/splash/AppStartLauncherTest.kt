/*
 * launch() builds SplashAct with the given intent, idles through HomeTestSupport and returns the
 * first activity the splash started, so each test checks one routing choice. On first run the
 * splash goes to FakeHomeAct, whose privacy dialog records acceptance through its positive button
 * and then moves on to HomeAct. A saved password routes to AppLockActivity. A push JSON in the
 * "goto" extra becomes an intent that, fed to a second splash, reaches HomeAct with a PushMessage.
 */
package com.hello.sandbox.ui.splash

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.home.HomeTestSupport
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.ui.lock.AppLockActivity
import com.hello.sandbox.util.SharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import top.drararen.blackboxa.app.push.PushMessage

/** J1, from the launcher on: the privacy step, the lock screen or home, a push in the launch intent. */
@RunWith(RobolectricTestRunner::class)
class AppStartLauncherTest {

    private fun launch(intent: Intent = Intent()): Intent? {
        val splash = Robolectric.buildActivity(SplashAct::class.java, intent).setup().get()
        HomeTestSupport.idle()
        // Only the first started activity is read; any later ones are ignored.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunAsksPrivacyThenOpensHome() {
        val next = launch()!!
        assertEquals(FakeHomeAct::class.java.name, next.component!!.className)
        val fake = Robolectric.buildActivity(FakeHomeAct::class.java, next).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HomeTestSupport.idle()
        assertFalse(PrivacyPolicyHelper.isNeedShowPrivacyPolicyDlg(context))
        assertEquals(HomeAct::class.java.name, shadowOf(fake).nextStartedActivity.component!!.className)
    }

    @Test
    fun passwordOpensTheLockScreen() {
        // Privacy is accepted first so that the password check, not the privacy step, decides the
        // route.
        HomeTestSupport.acceptPrivacy()
        SharedPrefUtils.saveData(context, "setting_password", "1234")
        assertEquals(AppLockActivity::class.java.name, launch()!!.component!!.className)
    }

    @Test
    fun pushInTheLaunchIntentReachesHome() {
        HomeTestSupport.acceptPrivacy()
        val routed = launch(Intent().putExtra("goto", "{\"mihe_push_action\":\"home\"}"))!!
        // The intent the first splash produced is launched as a new splash, so the push passes two
        // hops before reaching HomeAct.
        val home = launch(routed)!!
        assertEquals(HomeAct::class.java.name, home.component!!.className)
        assertEquals("home", home.getParcelableExtra<PushMessage>("push_handler.push_arg")!!.pushAction)
    }
}
