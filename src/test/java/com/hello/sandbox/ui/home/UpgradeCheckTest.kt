/*
 * Starts home with the daily upgrade check left due and looks for a dialog whose title begins with
 * the new-version text. A local BackendServer, started once for the class, answers the check. One
 * test expects version 2.0.0; the other first raises the app's own version code to 200 and expects
 * no prompt.
 */
package com.hello.sandbox.ui.home

import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.ui.home.HomeTestSupport.context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer

/** J10: the daily check shows the upgrade prompt for a newer version on the server, none for the same one. */
@RunWith(RobolectricTestRunner::class)
class UpgradeCheckTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            BackendServer.startLocal()
        }
    }

    private fun upgradePrompt(timeoutMs: Long): TextView? {
        HomeTestSupport.startHome(checkUpgrade = true)
        // The reply arrives on another thread. waitFor idles until a matching title appears or the
        // timeout ends; its result is ignored because the search below decides.
        HomeTestSupport.waitFor(timeoutMs) { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.tv_popup_title)?.text?.startsWith("发现新版本") == true } }
        return ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.tv_popup_title) }
            .firstOrNull { it.text.startsWith("发现新版本") }
    }

    @Test
    fun newerVersionBringsThePrompt() {
        assertEquals("发现新版本 2.0.0", upgradePrompt(5000)!!.text.toString())
    }

    @Test
    fun sameVersionBringsNone() {
        // The app's longVersionCode is set to 200 in its package info, which the test treats as
        // the server's version, so a 1500 ms wait is enough to see that no prompt comes.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).longVersionCode = 200
        assertNull(upgradePrompt(1500))
    }
}
