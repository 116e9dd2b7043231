/*
 * Types codes into SettingPasswordActivity's InputCodeView by setting its text and idling: first
 * the entry, then the confirmation. The saved value is read from setting_password, the same key
 * the lock screen test stores its password under.
 */
package com.hello.sandbox.ui.password

import android.os.Looper
import com.hello.miheapp.R
import com.hello.sandbox.util.SharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import v.InputCodeView

@RunWith(RobolectricTestRunner::class)
class SetPasswordTest {

    /**
     * A field initializer, so each test instance builds a fresh activity.
     */
    private val activity = Robolectric.buildActivity(SettingPasswordActivity::class.java).setup().get()

    private fun type(code: String) {
        activity.findViewById<InputCodeView>(R.id.input_code_view)!!.setText(code)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun passwordTypedTwiceIsSavedWhereTheLockScreenReadsIt() {
        type("1234")
        type("1234")
        assertEquals("1234", SharedPrefUtils.getStringData(activity, "setting_password"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDifferentConfirmationSavesNothingAndAsksAgain() {
        type("1234")
        // A confirmation that does not match saves nothing and keeps the screen open; the next two
        // entries form a new pair.
        type("4321")
        assertEquals("", SharedPrefUtils.getStringData(activity, "setting_password"))
        assertFalse(activity.isFinishing)
        type("4321")
        type("4321")
        assertEquals("4321", SharedPrefUtils.getStringData(activity, "setting_password"))
    }
}
