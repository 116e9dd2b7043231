/*
 * Robolectric tests for the test-tool settings screen, where TestToolActivity hosts
 * TestToolFragment in R.id.fragment. open() builds the activity and idles so the fragment and its
 * preferences exist, and sent() drains the intents the activity started. One test toggles the
 * screenshot switch and checks that the new value is saved in LocalAppConfig and sent once to the
 * profile side. The other checks that the one-key hide switch is disabled without overlay
 * permission, and that turning it on clears auto-hide and sends both changes.
 */
package com.hello.sandbox.ui.setting

import android.content.Intent
import android.os.Looper
import androidx.preference.SwitchPreferenceCompat
import com.hello.miheapp.R
import com.hello.sandbox.util.LocalAppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class TestToolsTest {

    private fun open(): Pair<TestToolActivity, TestToolFragment> {
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        // Idling lets the fragment transaction commit; without it findFragmentById could return
        // null and the cast would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fragment) as TestToolFragment
    }

    // The intents sent to the profile side, in order.
    private fun sent(activity: TestToolActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun switchChangeIsSavedAndSentToTheProfileSide() {
        val (activity, fragment) = open()
        // Reading the current value first keeps the test independent of the default; the click
        // must flip it.
        val before = LocalAppConfig.canScreenShot(activity)
        fragment.findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_SCREEN_SHOT)!!.performClick()

        assertEquals(!before, LocalAppConfig.canScreenShot(activity))
        val intent = sent(activity).single()
        assertEquals("com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", intent.action)
        assertEquals(21, intent.getIntExtra("key_action_custom", 0))
        assertEquals(LocalConfigKey.CONFIG_KEY_SCREEN_SHOT, intent.getStringExtra("key_config_switch_key"))
        // The default is before, so a missing extra fails the check instead of passing by chance.
        assertEquals(!before, intent.getBooleanExtra("key_config_switch_value", before))
    }

    @Test
    fun hideSwitchesNeedOverlayPermissionAndExcludeEachOther() {
        // Overlay permission is still off for this first fragment, so the switch must be disabled.
        val (_, locked) = open()
        assertFalse(locked.findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP)!!.isEnabled)

        ShadowSettings.setCanDrawOverlays(true)
        val (activity, fragment) = open()
        val oneKey = fragment.findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP)!!
        val autoHide = fragment.findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP)!!
        // Both the preference and the stored state are set to on, so the exclusion has to clear
        // both.
        autoHide.isChecked = true
        LocalAppConfig.saveAutoHideAppState(activity, true)
        oneKey.performClick()

        assertTrue(oneKey.isChecked && LocalAppConfig.canOneKeyHideApp(activity))
        assertFalse(autoHide.isChecked || LocalAppConfig.canAutoHideApp(activity))
        // associate keeps only the last value for a repeated key, and the map comparison then
        // requires exactly these two keys with these values.
        val values = sent(activity).associate {
            it.getStringExtra("key_config_switch_key") to it.getBooleanExtra("key_config_switch_value", false)
        }
        assertEquals(mapOf(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP to true, LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP to false), values)
        // Removes any float window that turning the switch on may have opened, so it does not stay
        // in the window manager.
        OneKeyGlobalFloatWindow.hideFloat()
    }
}
