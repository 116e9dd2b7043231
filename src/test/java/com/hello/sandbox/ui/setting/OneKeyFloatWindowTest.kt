/*
 * Robolectric tests for the one-key hide float window that appears after the app lock screen is
 * passed. Each test stores a password and runs unlock(), then looks for the window's close button
 * among the views held by the shadow WindowManager. The first test needs overlay permission and
 * the switch on. It checks that unlocking finishes the lock screen and shows the float, and that
 * tapping the float removes the window, finishes another open activity and starts a profile-side
 * intent. The second test checks that a missing condition leaves no float.
 */
package com.hello.sandbox.ui.setting

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.hello.miheapp.R
import com.hello.sandbox.ui.lock.AppLockActivity
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.SharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OneKeyFloatWindowTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the main-looper tasks due within five seconds of virtual time, so both posted and
     * delayed work from clicks has finished before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    // The float window's close button, if the window is on screen.
    private fun floatButton(): View? {
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(wm).views
            .firstNotNullOfOrNull { it.findViewById<View>(R.id.tv_one_key_close_app) }
    }

    /**
     * Saves "1234" as the password and clicks calc_1 to calc_4 in order, which the tests expect to
     * pass the lock. The lock activity is returned so callers can check whether it is finishing
     * and read the intents it started.
     */
    private fun unlock(): AppLockActivity {
        SharedPrefUtils.saveData(app, "setting_password", "1234")
        val lock = Robolectric.buildActivity(AppLockActivity::class.java).setup().get()
        for (id in listOf(R.id.calc_1, R.id.calc_2, R.id.calc_3, R.id.calc_4)) {
            lock.findViewById<View>(id).performClick()
        }
        idle()
        return lock
    }

    @Test
    fun unlockWithSwitchOnShowsTheFloatAndItsTapHidesAll() {
        ShadowSettings.setCanDrawOverlays(true)
        LocalAppConfig.saveOneKeyHideAppState(app, true)
        val other = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        val lock = unlock()
        assertTrue(lock.isFinishing)
        val button = floatButton()
        assertNotNull(button)

        // Drains the intents the lock screen started while unlocking, so the next one read after
        // the tap is the one the float's click produced.
        while (shadowOf(lock).nextStartedActivity != null) { }
        button!!.performClick()
        idle()
        assertNull(floatButton())
        assertTrue(other.isFinishing)
        val hide = shadowOf(lock).nextStartedActivity
        assertEquals("com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", hide.action)
        assertEquals(6, hide.getIntExtra("key_action_custom", 0))
    }

    @Test
    fun noFloatWithTheSwitchOffOrWithoutOverlayPermission() {
        // Overlay permission is not granted at this point, so only the switch is on.
        LocalAppConfig.saveOneKeyHideAppState(app, true)
        unlock()
        assertNull(floatButton())
        // Second case in the same test: permission is granted but the switch is off, and unlock
        // runs again.
        ShadowSettings.setCanDrawOverlays(true)
        LocalAppConfig.saveOneKeyHideAppState(app, false)
        unlock()
        assertNull(floatButton())
    }
}
