/*
 * Walks the me tab of a home started with one sandboxed app. It finds MeFrag after switching tabs
 * and checks the screen the app-lock row starts. It then confirms logout and checks the emptied
 * sandbox, the next started screen and that HomeAct finishes.
 */
package com.hello.sandbox.ui.home

import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ui.home.HomeTestSupport.idle
import com.hello.sandbox.ui.splash.LoginAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J8: the "me" rows open their screens; "uninstall all and log out" empties the sandbox and opens LoginAct. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    @Test
    fun rowsOpenScreensAndLogoutEmptiesTheSandbox() {
        // An app is installed first, so an empty sandbox after logout shows a real change rather
        // than the starting state.
        val home = HomeTestSupport.startHomeWithApp("com.example.mail", "Mail")
        home.binding.rlMe.performClick()
        idle()
        val me = home.supportFragmentManager.fragments.filterIsInstance<MeFrag>().single()
        // The app-lock row's target is compared by its class name as a string, so renaming that
        // activity breaks this check.
        me.binding.rlAppLock.performClick()
        assertEquals(
            "com.hello.sandbox.ui.password.SettingPasswordActivity",
            shadowOf(home).nextStartedActivity.component!!.className
        )

        me.binding.btnLogout.performClick()
        // The confirm button of the latest dialog starts the uninstall; idle lets the posted steps
        // finish before the checks.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_popup_confirm).performClick()
        idle()
        // The sandbox's application list for user 0, with flags 0, must be empty after logout.
        assertTrue(SandBoxCore.get().getInstalledApplications(0, 0).isEmpty())
        assertEquals(LoginAct::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }
}
