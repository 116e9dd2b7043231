/*
 * Puts two device apps into the sandbox, zebra before apple. It then checks that the home grid
 * lists them in that order after the add cell, taps apple and expects apple to be started. Overlay
 * permission is granted before home starts.
 */
package com.hello.sandbox.ui.home

import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import appinfo.InstalledAppInfo
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.ui.home.HomeTestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** J4: the sandbox apps are listed in their stored order after the add cell; a tap launches one. */
@RunWith(RobolectricTestRunner::class)
class HomeAppGridTest {

    @Test
    fun listsAppsInStoredOrderAndLaunchesTheTappedOne() {
        HomeTestSupport.putDeviceApp("com.example.zebra", "Zebra")
        HomeTestSupport.putDeviceApp("com.example.apple", "Apple")
        HomeTestSupport.installIntoSandbox("com.example.zebra", "com.example.apple")
        ShadowSettings.setCanDrawOverlays(true)
        val home = HomeTestSupport.startHome().get()
        val frag = HomeTestSupport.homeFrag(home)
        val items = frag.appRecyclerViewAdapter().b
        // The asserted names follow install order, not alphabetical order, with the add cell's
        // empty package name first.
        assertEquals(listOf("", "com.example.zebra", "com.example.apple"), items.map { it.packageName })

        val grid: RecyclerView = frag.appRecyclerView()
        // The grid is measured and laid out by hand so that holders exist and position 2, apple,
        // can be clicked.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        // The launch is read from the application's shadow, not from the activity's.
        assertEquals("com.example.apple", shadowOf(home.application).nextStartedActivity.component!!.packageName)
    }
}
