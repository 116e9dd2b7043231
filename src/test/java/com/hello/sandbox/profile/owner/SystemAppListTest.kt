/*
 * Walks the system app list. A long press on the home title starts SystemAppListActivity, whose
 * rows show each app's package and a hide or show button. A system app is installed, the list is
 * built from the recorded intent, and each button click flips the app's hidden state in the device
 * policy manager, with the label changing to match. rowWith picks a row by its package text among
 * the RecyclerView's laid-out children.
 */
package com.hello.sandbox.profile.owner

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.profile.owner.ui.act.SystemAppListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J34: the system app list, opened by a long press on the home title, hides and shows an app. */
@RunWith(RobolectricTestRunner::class)
class SystemAppListTest {

    @Test
    fun titleLongPressOpensTheListWhoseButtonsHideAndShow() {
        ProfileHost.setUp()
        // system = true sets FLAG_SYSTEM on the ApplicationInfo.
        ProfileHost.install("com.android.calendar", "Calendar", system = true)
        val home = Robolectric.buildActivity(ProfileMainActivity::class.java,
            Intent("com.hello.sandbox.profile.owner.START_DPC")).setup().get()
        ProfileHost.settle()
        home.findViewById<View>(R.id.title_view).performLongClick()
        val open = shadowOf(home).nextStartedActivity
        // The title's long press starts the list by explicit class name.
        assertEquals(SystemAppListActivity::class.java.name, open.component!!.className)

        val list = Robolectric.buildActivity(SystemAppListActivity::class.java, open).setup().get()
        ProfileHost.settle()
        val row = rowWith(list, "com.android.calendar")
        val action = row.findViewById<TextView>(R.id.btn_action)
        // An app that is not hidden offers the hide label.
        assertEquals("隐藏", action.text.toString())
        action.performClick()
        ProfileHost.settle()
        assertTrue(ProfileHost.hidden("com.android.calendar"))
        // The row is looked up again after the click, because the list may have rebound its views.
        val shown = rowWith(list, "com.android.calendar").findViewById<TextView>(R.id.btn_action)
        assertEquals("显示", shown.text.toString())
        shown.performClick()
        ProfileHost.settle()
        assertFalse(ProfileHost.hidden("com.android.calendar"))
    }

    /** The list row whose package line reads pkg. */
    private fun rowWith(list: SystemAppListActivity, pkg: String): View {
        // Only laid-out children are searched, and first throws if no row shows pkg.
        val recycler = list.findViewById<ViewGroup>(R.id.recycler_view)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.app_package_name).text.toString() == pkg }
    }
}
