/*
 * Drives AppLockActivity's calculator keypad with a stored password of 1234, against a local
 * BackendServer started before each test. press turns each character into a calc_ button and
 * clicks it, so codes are typed as a user would type them. The checks read the next started
 * activity, whether the lock screen finishes, preferences and the clipboard. The server is cleared
 * after each test, so a reset request does not carry over.
 */
package com.hello.sandbox.ui.lock

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.hello.miheapp.R
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.home.HomeTestSupport.waitFor
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.SharedPrefUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.BackendServer
import top.drararen.blackboxa.app.push.PushMessage

@RunWith(RobolectricTestRunner::class)
class LockScreenTest {

    private val app: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<AppLockActivity>
    private lateinit var activity: AppLockActivity

    @Before
    fun setUp() {
        server = BackendServer.startLocal()
        // The password is saved before the activity is built, so the lock screen compares typed
        // codes with 1234.
        SharedPrefUtils.saveData(app, "setting_password", "1234")
        val intent = Intent(app, AppLockActivity::class.java).putExtra(AppLockActivity.NO_SHOW_AD, false)
        controller = Robolectric.buildActivity(AppLockActivity::class.java, intent).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        server.clear()
    }

    /**
     * C clears the display; any other character becomes calc_<char> and is looked up on the
     * generated R.id class by reflection, so a character without such an id throws.
     */
    private fun press(keys: String) {
        for (key in keys) {
            val id = when (key) {
                'C' -> R.id.calc_clear
                else -> R.id::class.java.getField("calc_$key").getInt(null)
            }
            activity.findViewById<android.view.View>(id)!!.performClick()
        }
        // A single idle after the whole sequence runs the posted work of the last key before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rightCodeOpensHomeAndAWrongOneStays() {
        // A wrong code starts nothing and leaves the screen open.
        press("5555")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        // C first clears the four fives, so 1234 is read on its own.
        press("C1234")
        assertEquals(HomeAct::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPushReachingTheOpenLockScreenGoesHomeWithTheRightCode() {
        val message = PushMessage().apply { pushAction = "push.hide_rate_activity" }
        // newIntent delivers the push to the lock screen that is already open, with the message
        // under push_handler.push_arg.
        controller.newIntent(Intent(app, AppLockActivity::class.java)
            .putExtra(AppLockActivity.NO_SHOW_AD, false).putExtra("push_handler.push_arg", message))
        press("1234")
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeAct::class.java.name, home.component!!.className)
        // The right code forwards the same message to HomeAct under that key, compared here by its
        // pushAction.
        assertEquals(message.pushAction, home.getParcelableExtra<PushMessage>("push_handler.push_arg")!!.pushAction)
    }

    @Test
    fun resetCodeClearsThePasswordWhenTheServerAllowsIt() {
        // With no reset request on the server, the reset code leaves the password alone; waitFor
        // allows the reply up to one second, and its result is not asserted.
        press(AppLockActivity.RESET_PASSWORD)
        waitFor(1000) { activity.isFinishing }
        assertEquals("1234", SharedPrefUtils.getStringData(app, "setting_password"))

        // The server is told this guest id may reset, then the display is cleared and the code
        // typed again.
        server.requestPasswordReset(UserManager.getInstance().guestId)
        press("C" + AppLockActivity.RESET_PASSWORD)
        assertTrue(waitFor { SharedPrefUtils.getStringData(app, "setting_password").isEmpty() })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun userIdCodeCopiesTheGuestId() {
        // COPY_USERID puts the guest id, prefixed with userid:, on the clipboard.
        press(AppLockActivity.COPY_USERID)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("userid:" + UserManager.getInstance().guestId, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
