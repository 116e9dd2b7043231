/*
 * Exercises the guide helpers on a plain activity: the two-page hide-or-clean overlay, the game
 * and social lookups, the open-game dialog with its don't-show-again tick, the three-page hide
 * popup and the notice dialog. Overlays are found as the last GuideLayout child of the content
 * frame, and dialogs through ShadowDialog. idle advances the main looper by 600 ms so animations
 * and posted steps finish. The listener records showed and removed so that their count and order
 * can be checked.
 */
package com.hello.sandbox.ui.guide

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GuideRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, content frame
     * and event list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val content: FrameLayout = activity.findViewById(android.R.id.content)
    private val events = ArrayList<String>()

    private val listener = object : OnGuideChangedListener {
        override fun onShowed(controller: Controller) { events += "showed" }
        override fun onRemoved(controller: Controller) { events += "removed" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * The cell gets a fixed 200 dp size and idle lays it out, so it has real bounds when passed as
     * the anchor view.
     */
    private fun cell(): View {
        val cell = View(activity)
        content.addView(cell, FrameLayout.LayoutParams(MetricsUtil.dp(200), MetricsUtil.dp(200)))
        idle()
        return cell
    }

    /**
     * Matched by simple class name, taking the last child so the newest overlay wins; returns null
     * when no overlay is attached.
     */
    private fun guide(): ViewGroup? =
        (0 until content.childCount).map { content.getChildAt(it) }
            .lastOrNull { it.javaClass.simpleName == "GuideLayout" } as ViewGroup?

    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun hideOrCleanGuideShowsTwoPagesThenReportsRemovedOnce() {
        val cell = cell()
        FunctionGuideHelper.showGuideHideOrCleanAppDlg(activity, cell, listener)
        val first = guide()!!
        assertEquals(activity.getString(R.string.function_guide_hide_app_description),
            first.findViewById<TextView>(com.hello.sandbox.R.id.title).text.toString())
        first.findViewById<View>(R.id.btn_next).performClick()
        val second = guide()!!
        // The second page is a new overlay, not the first one reused.
        assertNotSame(first, second)
        assertEquals(activity.getString(R.string.function_guide_clean_app_description),
            second.findViewById<TextView>(com.hello.sandbox.R.id.title).text.toString())
        second.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(null, guide())
        // Exactly one showed and one removed across both pages.
        assertEquals(listOf("showed", "removed"), events)
        // The NewbieGuide preference guide2 must read 1 after the run; the next call then shows no
        // overlay.
        assertEquals(1, activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getInt("guide2", 0))
        FunctionGuideHelper.showGuideHideOrCleanAppDlg(activity, cell, listener)
        assertEquals(null, guide())
    }

    @Test
    fun gameAndSocialAppsComeFromTheAssetLists() {
        // Each lookup answers true only for a package on its own list; the last check shows the
        // match is case-sensitive.
        assertTrue(OpenGameGuideHelper.isGameApp(activity, "com.tencent.tmgp.sgame"))
        assertFalse(OpenGameGuideHelper.isGameApp(activity, "com.tencent.mm"))
        assertTrue(OpenGameGuideHelper.isSocialApp(activity, "com.tencent.mm"))
        assertFalse(OpenGameGuideHelper.isSocialApp(activity, "com.tencent.TMGP.SGAME"))
    }

    @Test
    fun openGameGuideRunsGoNextOnlyFromItsButtonAndStopsOnceTicked() {
        var opened = 0
        // Showing the dialog must not run the runnable; only the next button runs it.
        OpenGameGuideHelper.showOpenGameGuideDlg(activity, Runnable { opened++ })
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(0, opened)
        // Ticks don't-show-again before pressing next.
        dialogView().findViewById<View>(R.id.iv_select).performClick()
        dialogView().findViewById<View>(R.id.btn_next).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, opened)

        // Once ticked, a later call runs the runnable straight away and opens no new dialog, so
        // the latest dialog is still the first one.
        OpenGameGuideHelper.showOpenGameGuideDlg(activity, Runnable { opened++ })
        assertEquals(2, opened)
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun openGameGuideClosedWithoutTickKeepsShowing() {
        var opened = 0
        OpenGameGuideHelper.showOpenGameGuideDlg(activity, Runnable { opened++ })
        // Closing without the tick runs nothing and leaves the guide active, so the second call
        // shows a dialog again.
        dialogView().findViewById<View>(R.id.img_close).performClick()
        OpenGameGuideHelper.showOpenGameGuideDlg(activity, Runnable { opened++ })
        assertEquals(0, opened)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun hideGuideStepsThroughItsThreePagesThenCloses() {
        val popup = HideGuidePopup(activity)
        popup.show()
        val pager = dialogView().findViewById<ViewPager2>(R.id.viewPager2)
        val next = dialogView().findViewById<TextView>(R.id.btn_next)
        assertEquals(3, pager.adapter!!.itemCount)
        // Two next clicks, with idle in between, move from page 0 to page 2.
        next.performClick()
        idle()
        next.performClick()
        idle()
        assertEquals(2, pager.currentItem)
        // The button label on the last page is pinned here; one more click then dismisses the
        // popup.
        assertEquals("好的", next.text.toString())
        next.performClick()
        assertFalse(popup.isShow)
    }

    @Test
    fun noticeShowsBothAppNamesAndConfirmCloses() {
        NoticeHelper.showNoticeDlg(activity)
        val text = dialogView().findViewById<TextView>(R.id.description).text.toString()
        // The description must contain both app names taken from the string resources.
        assertTrue(text.contains(activity.getString(R.string.notice_popup_app1)))
        assertTrue(text.contains(activity.getString(R.string.notice_popup_app2)))
        dialogView().findViewById<View>(R.id.btn_confirm).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
