/*
 * Exercises the profile-side home screen under Robolectric, on a device that ProfileHost fakes so
 * that this app owns the work profile. The first test follows a launch round trip. A row tap
 * starts the base-space empty activity with action 5, that activity answers with action 4, and
 * ProfileOwnerEmptyActivity then starts the app's own launcher component. The stop menu hides the
 * app only once its confirm dialog is clicked. The second test gives a settings bundle to the
 * already running home through a new intent, and the third checks that uninstall ends in a system
 * delete request.
 */
package com.hello.sandbox.profile.owner

import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.os.PersistableBundle
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.ui.setting.LocalConfigKey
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

/** J31: the pro-mode home lists the profile's apps, launches one through both trampolines, hides one. */
@RunWith(RobolectricTestRunner::class)
class ProModeHomeTest {

    @Test
    fun listsLaunchesAndHidesAnApp() {
        // Auto-hide is saved off before the activity exists, so the only hiding in this test comes
        // from the stop menu.
        ProfileHost.setUp(autoHide = false)
        // The returned component is pkg.Main with a MAIN/LAUNCHER filter, and it is what the home
        // must finally start.
        val notes = ProfileHost.install("com.example.notes", "Notes")
        val activity = Robolectric.buildActivity(ProfileMainActivity::class.java,
            Intent("com.hello.sandbox.profile.owner.START_DPC")).setup().get()
        // Waits for the list: settle idles the main looper and rechecks every 20 ms, for at most
        // 250 rounds, until some TextView in the window reads Notes.
        ProfileHost.settle { "Notes" in ProfileHost.texts(activity.window.decorView) }
        assertTrue(ProfileMainActivity.activityLive)

        // a tap hands the launch to the base space (action 5) ...
        ProfileHost.rowOf(activity.window.decorView, "Notes").performClick()
        // Reading the recorded start takes it off the shadow's list, so later reads see only newer
        // starts.
        val toBase = shadowOf(activity).nextStartedActivity
        assertEquals("com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY", toBase.action)
        assertEquals(5, toBase.getIntExtra("key_action_custom", 0))
        // ... which sends it back as action 4, and the home tab starts the app
        ShadowSettings.setCanDrawOverlays(true)
        // The recorded intent is replayed as the launch intent of the base-space activity, with
        // overlay permission granted just before.
        val base = Robolectric.buildActivity(BaseSpaceEmptyActivity::class.java, toBase).setup().get()
        val toProfile = shadowOf(base).nextStartedActivity
        assertEquals(4, toProfile.getIntExtra("key_action_custom", 0))
        Robolectric.buildActivity(ProfileOwnerEmptyActivity::class.java, toProfile).setup()
        // The round trip ends in a start of exactly the component that install registered.
        assertEquals(notes, shadowOf(activity).nextStartedActivity.component)

        // long press > stop > confirm hides it in the profile
        ProfileHost.rowOf(activity.window.decorView, "Notes").performLongClick()
        // Runs the long press's posted work so that the popup exists before pickMenuItem reads the
        // latest one.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ProfileHost.pickMenuItem("停止")
        // Picking the entry only opens a confirm dialog, so the package is still shown at this
        // point.
        assertFalse(ProfileHost.hidden("com.example.notes"))
        ProfileHost.clickText(activity.getString(R.string.stop_app_confirm))
        assertTrue(ProfileHost.hidden("com.example.notes"))
    }

    @Test
    fun switchToALiveHomeAppliesTheSettingsItCarries() {
        ProfileHost.setUp(autoHide = false)
        // The controller is kept so that the next intent reaches this same instance through
        // onNewIntent.
        val controller = Robolectric.buildActivity(ProfileMainActivity::class.java,
            Intent("com.hello.sandbox.profile.owner.START_DPC")).setup()
        val settings = PersistableBundle().apply {
            putBoolean(LocalConfigKey.CONFIG_KEY_SCREEN_SHOT, true)
            putBoolean(LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP, false)
            putBoolean(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP, true)
        }
        controller.newIntent(Intent("com.hello.sandbox.profile.owner.START_DPC")
            .putExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE, settings))
        // Without a condition, settle runs 50 idle rounds with 20 ms sleeps, about one second in
        // all.
        ProfileHost.settle()
        // Only the two flags carried as true are checked; the auto-hide value in the bundle is not
        // asserted.
        assertTrue(LocalAppConfig.canScreenShot(controller.get()))
        assertTrue(LocalAppConfig.canOneKeyHideApp(controller.get()))
    }

    @Test
    fun uninstallFromTheMenuAsksTheSystemToDeleteThePackage() {
        ProfileHost.setUp(autoHide = false)
        ProfileHost.install("com.example.notes", "Notes")
        val activity = Robolectric.buildActivity(ProfileMainActivity::class.java,
            Intent("com.hello.sandbox.profile.owner.START_DPC")).setup().get()
        ProfileHost.settle { "Notes" in ProfileHost.texts(activity.window.decorView) }
        ProfileHost.rowOf(activity.window.decorView, "Notes").performLongClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ProfileHost.pickMenuItem("卸载")
        // clickText searches the showing dialogs, newest first, for this exact text, then idles
        // the looper.
        ProfileHost.clickText(activity.getString(R.string.uninstall_confirm))
        val delete = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, delete.action)
        // The package is named through a package: scheme URI.
        assertEquals("package:com.example.notes", delete.dataString)
    }
}
