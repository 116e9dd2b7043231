/*
 * Follows an app install from the base space's app list into the profile. appList starts
 * AppListActivity with the extras of a call from the profile-owner home, passing the profile's
 * current packages as key_sys_installed_packages. A package absent from that list goes through an
 * install confirm and then a start of the profile empty activity with action 1. That activity
 * opens the system installer for result. A package already in the list is launched with action 5
 * instead.
 */
package com.hello.sandbox.profile.owner

import android.app.Activity
import android.content.Intent
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.AppListActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J32: an app picked in the base space's list is installed in the profile through action 1. */
@RunWith(RobolectricTestRunner::class)
class ProfileAddAppTest {

    /**
     * inProfile becomes the key_sys_installed_packages list; called with no arguments, that list
     * is empty.
     */
    private fun appList(vararg inProfile: String): Activity =
        Robolectric.buildActivity(AppListActivity::class.java, Intent("com.hello.sandbox.profile.owner.APP_LIST")
            .putExtra("addAppMidFrom", "homepage_mid")
            .putExtra("start_from_profile_owner", true)
            .putExtra("mode_type", "work_mode")
            .putStringArrayListExtra("key_sys_installed_packages", arrayListOf(*inProfile))).setup().get()

    @Test
    fun pickedAppIsInstalledThroughActionOne() {
        ProfileHost.setUp()
        ProfileHost.install("com.example.notes", "Notes")
        val list = appList()
        ProfileHost.settle { "Notes" in ProfileHost.texts(list.window.decorView) }
        ProfileHost.rowOf(list.window.decorView, "Notes").performClick()
        // The tap only opens a confirm dialog; the hand-off to the profile happens on its confirm
        // button.
        ProfileHost.clickText(list.getString(R.string.install_confirm))

        val toProfile = shadowOf(list).nextStartedActivity
        assertEquals("com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", toProfile.action)
        assertEquals(1, toProfile.getIntExtra("key_action_custom", 0))
        assertEquals("com.example.notes", toProfile.getStringExtra("key_install_app_package_name"))
        // The mid-from value given to appList is passed through unchanged.
        assertEquals("homepage_mid", toProfile.getStringExtra("key_install_app_mid_from"))
        assertTrue(list.isFinishing)

        // the profile side opens the system installer on the picked APK
        shadowOf(ProfileHost.context.packageManager).setCanRequestPackageInstalls(true)
        // Package-install permission is granted first, then the recorded intent is replayed as the
        // profile activity's launch intent.
        val empty = Robolectric.buildActivity(ProfileOwnerEmptyActivity::class.java, toProfile).setup().get()
        val install = shadowOf(empty).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, install.intent.action)
        assertEquals("application/vnd.android.package-archive", install.intent.type)
        // An authority on the data URI means a content URI rather than the sourceDir file path.
        assertEquals("files.com.hello.miheapp", install.intent.data!!.authority)
        assertEquals(ProfileOwnerEmptyActivity.REQ_ACTION_INSTALL_APP, install.requestCode)
        // Both activities finish once they have passed on their intent.
        assertTrue(empty.isFinishing)
    }

    @Test
    fun appAlreadyInTheProfileIsNotOfferedAgain() {
        ProfileHost.setUp()
        ProfileHost.install("com.example.notes", "Notes")
        val list = appList("com.example.notes")
        ProfileHost.settle { "Notes" in ProfileHost.texts(list.window.decorView) }
        ProfileHost.rowOf(list.window.decorView, "Notes").performClick()
        // a package the profile has is launched through BaseSpaceEmptyActivity (action 5)
        val launch = shadowOf(list).nextStartedActivity
        // Listing the package as already in the profile turns the tap straight into a launch, with
        // no confirm dialog clicked.
        assertEquals(5, launch.getIntExtra("key_action_custom", 0))
    }
}
