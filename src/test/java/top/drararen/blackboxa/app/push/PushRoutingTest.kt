/*
 * setUp resets to a new process state with privacy accepted. home lazily builds HomeAct, idles it
 * and drains its start-up activities, so push() sees only what a push causes. push() builds a
 * PushMessage from JSON, delivers it to the running HomeAct under the push_handler.push_arg extra,
 * idles and returns every activity started; opened() requires exactly one. The tests map actions
 * to screens, check that web pushes build their URLs and open nothing without parameters, and
 * check that ProfileMainActivity forwards an action to the other profile.
 */
package top.drararen.blackboxa.app.push

import android.content.Intent
import com.hello.sandbox.Constant
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.appIcon.ChangeAppIconActivity
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.home.HomeTestSupport
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.ui.password.SettingPasswordActivity
import com.hello.sandbox.ui.rating.HideRatingAct
import com.hello.sandbox.ui.screen.ScreenOrientationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import top.drararen.blackboxa.app.push.PushTestSupport.acceptPrivacyDialog

/** J41: a push reaching the home screen opens the screen of its action. */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {

    /**
     * Lazy so the activity is built on first use inside a test, after setUp has reset the process
     * and accepted privacy; a plain initializer would run before setUp.
     */
    private val home: ActivityController<HomeAct> by lazy {
        Robolectric.buildActivity(HomeAct::class.java).setup().also {
            HomeTestSupport.idle()
            // Loops until null to discard the activities HomeAct starts on its own at start-up.
            while (shadowOf(it.get()).nextStartedActivity != null) Unit
        }
    }

    @Before
    fun setUp() {
        PushTestSupport.newProcess()
        acceptPrivacyDialog()
    }

    /** The activities the home screen starts for a push of the action (parameters left out when null). */
    private fun push(action: String, parameters: String? = null): List<Intent> {
        // For push("x", "{...}") the JSON becomes {"mihe_push_action":"x","parameters":{...}}. The
        // parameters are inserted as they are, so they must already be valid JSON.
        val json = if (parameters == null) "{\"mihe_push_action\":\"$action\"}"
        else "{\"mihe_push_action\":\"$action\",\"parameters\":$parameters}"
        val message = GsonUtils.fromJson(json, PushMessage::class.java)
        // newIntent delivers the push to the already running HomeAct instead of building a new
        // one.
        home.newIntent(Intent(context, HomeAct::class.java).putExtra("push_handler.push_arg", message))
        HomeTestSupport.idle()
        return generateSequence { shadowOf(home.get()).nextStartedActivity }.toList()
    }

    /**
     * single() fails if the push starts no activity or more than one.
     */
    private fun opened(action: String, parameters: String? = null): Intent = push(action, parameters).single()

    @Test
    fun eachActionOpensItsScreen() {
        assertEquals(ChangeAppIconActivity::class.java.name, opened("push.change_app_icon_activity").component!!.className)
        assertEquals(HideRatingAct::class.java.name, opened("push.hide_rate_activity").component!!.className)
        assertEquals(SettingPasswordActivity::class.java.name, opened("push.password_setting_activity").component!!.className)
        assertEquals(ScreenOrientationActivity::class.java.name, opened("push.screen_flip_activity").component!!.className)
        // The home action must start no activity at all.
        assertTrue(push("push.home_activity").isEmpty())
    }

    @Test
    fun webPushesOpenTheirPages() {
        val tutorial = opened("push.beginner_tutorial", "{\"tutorial_type\":\"basic\"}")
        assertEquals(WebviewAct::class.java.name, tutorial.component!!.className)
        assertEquals(Constant.URL_APP_TUTORIAL, tutorial.getStringExtra("url"))
        // Without parameters the tutorial push opens nothing.
        assertTrue(push("push.beginner_tutorial").isEmpty())
        val question = opened("push.app_question", "{\"question_number\":\"12\"}")
        assertEquals(WebviewAct::class.java.name, question.component!!.className)
        // The question number from the parameters is appended as questionId, so "12" gives
        // URL_APP_QUESTION followed by &questionId=12.
        assertEquals(Constant.URL_APP_QUESTION + "&questionId=12", question.getStringExtra("url"))
    }

    @Test
    fun outsideHomeTheActionGoesToTheOtherProfile() {
        val message = PushMessage().apply { pushAction = "push.screen_flip_activity" }
        val profileHome = Robolectric.buildActivity(ProfileMainActivity::class.java).setup()
        HomeTestSupport.idle()
        // Drains the start-up activities so the next read is the one the push caused.
        while (shadowOf(profileHome.get()).nextStartedActivity != null) Unit
        profileHome.newIntent(Intent(context, ProfileMainActivity::class.java).putExtra("push_handler.push_arg", message))
        HomeTestSupport.idle()
        val sent = shadowOf(profileHome.get()).nextStartedActivity
        // ProfileMainActivity does not open the screen itself; it sends an intent with the
        // base-space action and a fixed key_action_custom value.
        assertEquals("com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY", sent.action)
        assertEquals(13, sent.getIntExtra("key_action_custom", 0))
    }
}
