/*
 * Taps the flip switch on ScreenOrientationActivity twice. After each tap it checks the saved
 * state through ScreenOrientationHelper, the button text and the intent sent to the profile side.
 * One second of looper time passes between the taps so the second tap is not dropped.
 */
package com.hello.sandbox.ui.screen

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.hello.miheapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenFlipTest {

    @Test
    fun switchOpensAndClosesTheHelperIsSavedAndSentToTheProfile() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(ScreenOrientationActivity::class.java).setup().get()
        val button = activity.findViewById<TextView>(R.id.btn_open_icon)!!
        assertEquals(activity.getString(R.string.screen_open), button.text)

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ScreenOrientationHelper.isSwitchOpen(app))
        assertEquals(activity.getString(R.string.screen_close), button.text)
        // Each change is sent as a START_PROFILE_SPACE_EMPTY_ACTIVITY intent, with
        // key_action_custom set to 23 and the new switch value.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", sent.action)
        assertEquals(23, sent.getIntExtra("key_action_custom", 0))
        assertTrue(sent.getBooleanExtra("key_flip_switch_open_value", false))

        // the next tap is let through after the single-click window
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ScreenOrientationHelper.isSwitchOpen(app))
        // The default of true means this passes only if the extra is present and false.
        assertFalse(shadowOf(activity).nextStartedActivity.getBooleanExtra("key_flip_switch_open_value", true))
    }
}
