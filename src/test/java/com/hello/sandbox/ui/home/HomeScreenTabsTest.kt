/*
 * Drives HomeAct's bottom tabs by clicking their layouts and reads the ViewPager's current item
 * after idling the main looper, so posted page changes have landed.
 */
package com.hello.sandbox.ui.home

import com.hello.sandbox.ui.home.HomeTestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J3: the three tabs switch pages, and back from another tab returns home. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTabsTest {

    @Test
    fun tabsSwitchPagesAndBackReturnsHome() {
        val home = HomeTestSupport.startHome().get()
        home.binding.rlMe.performClick()
        idle()
        assertEquals(2, home.binding.viewPager.currentItem)
        home.binding.rlToolKit.performClick()
        idle()
        assertEquals(1, home.binding.viewPager.currentItem)
        // As the assertions show, the pages are 0 home, 1 toolkit and 2 me; back from page 1
        // returns to page 0 instead of closing the screen.
        home.onBackPressed()
        idle()
        assertEquals(0, home.binding.viewPager.currentItem)
    }
}
