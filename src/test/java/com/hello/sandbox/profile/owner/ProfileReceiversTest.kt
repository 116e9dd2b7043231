/*
 * Covers how the profile home reacts to outside events, and how the base-space accessibility
 * watcher asks for hiding. setUp installs Notes with auto-hide off and waits until the live home
 * lists it; tests that need auto-hide turn it on afterwards. pressHome sends the home-key
 * broadcast. With auto-hide on, the home hides the app and finishes; with it off, nothing changes.
 * A package-added broadcast refreshes the live list, and a window change from the default launcher
 * makes the watcher start the profile empty activity once, with action 6.
 */
package com.hello.sandbox.profile.owner

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.accessibility.AccessibilityEvent
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.util.LocalAppConfig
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

/**
 * J35: Home hides the profile's apps when auto-hide is on; a new package reaches the home list; the
 * base space's watcher asks for the hiding when the user comes back home after a launch.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileReceiversTest {

    /**
     * The home built in setUp, used by each test's body.
     */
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
        // The home key is signalled as ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey.
        ProfileHost.context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
    }

    @Test
    fun homeKeyWithAutoHideOnHidesTheAppsAndClosesTheHome() {
        // Turned on only after setUp built the home with auto-hide off.
        LocalAppConfig.saveAutoHideAppState(home, true)
        pressHome()
        // Waits for both the hiding and the finish, for up to about five seconds.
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
        // The package is registered before the broadcast, so the refreshed list can find it.
        ProfileHost.install("com.example.maps", "Maps")
        ProfileHost.context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")))
        ProfileHost.settle { "Maps" in ProfileHost.texts(home.window.decorView) }
        assertTrue("Maps" in ProfileHost.texts(home.window.decorView))
        assertFalse(ProfileHost.hidden("com.example.maps"))
    }

    @Test
    fun returningHomeAfterALaunchAsksTheProfileToHideItsApps() {
        LocalAppConfig.saveAutoHideAppState(home, true)
        val launcher = ComponentName("com.example.launcher", "com.example.launcher.Home")
        // A HOME plus DEFAULT activity makes com.example.launcher the resolvable home package,
        // matching the event's package name.
        shadowOf(home.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(home.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
            addCategory(Intent.CATEGORY_DEFAULT)
        })
        // setupService creates the service and runs its onCreate before events are fed to it.
        val service = Robolectric.setupService(WatchingAccessibilityService::class.java)
        val backHome = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = "com.example.launcher"
        }
        // Arms the watcher as after a launch, so the first home event fires once.
        WatchingAccessibilityService.setSilence(false)
        service.onAccessibilityEvent(backHome)
        val hide = shadowOf(service).nextStartedActivity
        assertEquals("com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", hide.action)
        assertEquals(6, hide.getIntExtra("key_action_custom", 0))
        // silent again until the next launch
        service.onAccessibilityEvent(backHome)
        // The first event silenced the watcher again, so a repeat event starts nothing.
        assertNull(shadowOf(service).nextStartedActivity)
    }
}
