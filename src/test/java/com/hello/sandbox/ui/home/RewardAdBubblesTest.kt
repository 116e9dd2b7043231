/*
 * Checks the reward-ad button and two home bubbles. Each bubble is read through a static popupView
 * field on PopupCommonFreeAd or PopupCommonProblem; the tests expect it to be non-null while the
 * bubble shows and null after it goes. In the first test no ad can be loaded, so the stored
 * counter and the button stay at zero. The second test marks a guide as seen and lays out the app
 * grid so the FAQ bubble can appear.
 */
package com.hello.sandbox.ui.home

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.ui.home.HomeTestSupport.idle
import com.hello.sandbox.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * J11: the "no ads today" button gets no fill and keeps its counter; the free-ad bubble shows, then
 * goes; the FAQ bubble shows once the hide/clean guide has been seen and goes when the FAQ opens.
 */
@RunWith(RobolectricTestRunner::class)
class RewardAdBubblesTest {

    /**
     * Reads the static popupView field by reflection, passing null as the receiver; a missing
     * class or field throws and fails the test.
     */
    private fun bubble(name: String): Any? =
        Class.forName(name).getDeclaredField("popupView").apply { isAccessible = true }.get(null)

    @Test
    fun rewardAdHasNoFillAndTheCounterStays() {
        // The guest id is read only for the side effect of the call, before home starts.
        UserManager.getInstance().guestId
        UserManager.getInstance().refreshUserCreateTime(0L)
        val home = HomeTestSupport.startHome().get()
        val frag = HomeTestSupport.homeFrag(home)
        assertEquals(View.VISIBLE, frag.binding.tvLookAd.visibility)
        // 0/3 means no reward views counted yet out of the three needed for the day.
        assertEquals("看视频免广告0/3", frag.binding.tvLookAd.text.toString())
        assertNotNull(bubble(PopupCommonFreeAd::class.java.name))

        frag.binding.tvLookAd.performClick()
        idle()
        // The last shown dialog is the one the click opened, and confirming it asks for the ad.
        ShadowDialog.getShownDialogs().last().findViewById<TextView>(R.id.btn_popup_confirm).performClick()
        // The ad reply comes on another thread, so waitFor idles the looper until any toast has
        // been shown.
        HomeTestSupport.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("获取广告失败，请检查网络", ShadowToast.getTextOfLatestToast())
        // A failed load leaves the stored view count at 0 and dismisses the free-ad bubble.
        assertEquals(0, ADHelper.readLookRewardViewCount())
        assertEquals("看视频免广告0/3", frag.binding.tvLookAd.text.toString())
        assertNull(bubble(PopupCommonFreeAd::class.java.name))
    }

    @Test
    fun faqBubbleShowsAfterTheGuideAndGoesWithTheFaq() {
        // Written before home starts, so the guide already counts as seen when the grid is built.
        context.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit().putInt("guide2", 1).apply()
        val home = HomeTestSupport.startHomeWithApp("com.example.memo", "Memo")
        val frag = HomeTestSupport.homeFrag(home)
        // Robolectric does no real layout pass, so the grid is measured and laid out at 1080 by
        // 1920 by hand, and idle runs the work this posts.
        frag.appRecyclerView().measure(0, 0)
        frag.appRecyclerView().layout(0, 0, 1080, 1920)
        idle()
        assertNotNull(bubble(PopupCommonProblem::class.java.name))
        // Clicking the FAQ icon dismisses the bubble and starts WebviewAct.
        frag.binding.ilHomeCenterLayout.imageCommonProblem.performClick()
        assertNull(bubble(PopupCommonProblem::class.java.name))
        assertEquals("com.hello.sandbox.ui.WebviewAct", shadowOf(home).nextStartedActivity.component!!.className)
    }
}
