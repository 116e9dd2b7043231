package com.hello.sandbox.profile.owner

import android.content.Intent
import android.net.Uri
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.util.LocalAppConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J35: Home hides the profile's apps when auto-hide is on; a new package reaches the home list. */
@RunWith(RobolectricTestRunner::class)
class ProfileReceiversTest {

    private lateinit var home: ProfileMainActivity

    @Before
    fun setUp() {
        ProfileHost.setUp(autoHide = false)
        ProfileHost.install("com.example.notes", "Notes")
        home = Robolectric.buildActivity(ProfileMainActivity::class.java,
            Intent("com.hello.sandbox.profile.owner.START_DPC")).setup().get()
        ProfileHost.settle { "Notes" in ProfileHost.texts(home.window.decorView) }
    }

    private fun pressHome() {
        ProfileHost.context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
    }

    @Test
    fun homeKeyWithAutoHideOnHidesTheAppsAndClosesTheHome() {
        LocalAppConfig.saveAutoHideAppState(home, true)
        pressHome()
        ProfileHost.settle { ProfileHost.hidden("com.example.notes") && home.isFinishing }
        assertTrue(ProfileHost.hidden("com.example.notes"))
        assertTrue(home.isFinishing)
    }

    @Test
    fun homeKeyWithAutoHideOffLeavesTheAppsShown() {
        pressHome()
        ProfileHost.settle()
        assertFalse(ProfileHost.hidden("com.example.notes"))
        assertFalse(home.isFinishing)
    }

    @Test
    fun addedPackageShowsUpOnTheLiveHome() {
        ProfileHost.install("com.example.maps", "Maps")
        ProfileHost.context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")))
        ProfileHost.settle { "Maps" in ProfileHost.texts(home.window.decorView) }
        assertTrue("Maps" in ProfileHost.texts(home.window.decorView))
        assertFalse(ProfileHost.hidden("com.example.maps"))
    }
}
