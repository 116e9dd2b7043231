/*
 * Runs the home screen's guides on a phone-sized screen. The add-app overlay over the first grid
 * cell passes a tap through to the apk list and is recorded so it shows only once. The switch-mode
 * dialogs' buttons must run only the chosen runnable. home builds HomeAct and idles for a second
 * so its startup popups and guides appear, and overlays are found as the last GuideLayout in the
 * content frame.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello.miheapp.R
import com.hello.sandbox.ui.home.HomeAct
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.hello.sandbox.ui.search.SearchListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// A phone-sized screen, so the app grid gets room beside the suggestions.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GuidesTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun guideOf(activity: HomeAct): ViewGroup? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }
            .lastOrNull { it.javaClass.simpleName == "GuideLayout" } as ViewGroup?
    }

    private fun home(): HomeAct {
        val activity = Robolectric.buildActivity(HomeAct::class.java).setup().get()
        idle()
        return activity
    }

    @Test
    fun addAppGuideShowsOnceOverTheFirstGridCellAndItsTapOpensTheApkList() {
        // The remote config defaults App applies: the pro-mode support popup comes first, and
        // choosing basic mode there brings the add-app guide.
        AGConnectConfig.getInstance().applyDefault(R.xml.remote_config)
        val activity = home()
        // No overlay yet: the support popup is in front, and the guide appears only after its
        // choice.
        assertNull(guideOf(activity))
        // last picks the newest showing dialog that has the basic-mode button.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.btn_use_base_mode) != null }
            .findViewById<View>(R.id.btn_use_base_mode).performClick()
        idle()
        val guide = guideOf(activity)
        assertNotNull(guide)
        val cell = activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        val at = IntArray(2).also { cell.getLocationInWindow(it) }
        val content = IntArray(2).also { guide!!.getLocationInWindow(it) }
        // The tap point is the cell's centre in the guide's coordinates. For example, a cell at
        // window (40, 300) that is 200 wide and 240 high, with the guide at (0, 80), gives (140,
        // 340).
        val x = at[0] - content[0] + cell.width / 2f
        val y = at[1] - content[1] + cell.height / 2f
        val t = SystemClock.uptimeMillis()
        // Down and up go to the overlay, not to the cell, so the overlay must both close and pass
        // the tap on.
        guide!!.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))

        assertNull(guideOf(activity))
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        // The tap must start SearchListActivity for a result, marked by the addAppMidFrom extra as
        // coming from the overlay.
        assertEquals(SearchListActivity::class.java.name, started.component!!.className)
        assertEquals("tutorial_mask_popup", started.getStringExtra("addAppMidFrom"))
        // guide1 stored as 1 is why a fresh home shows no overlay, which the last line confirms.
        assertEquals(1, activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getInt("guide1", 0))

        assertNull(guideOf(home()))
    }

    @Test
    fun switchModePopupRunsTheChosenModeAndBasicGuideStopsOnceTicked() {
        val activity = home()
        var basic = 0
        var pro = 0
        SwitchModeGuideHelper.showSwitchBasicModeDlg(activity, Runnable { basic++ }, Runnable { pro++ })
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.rl_switch_basic_mode).performClick()
        // Choosing basic shows its guide first; ticking "don't show again" and going on runs it.
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.iv_select).performClick()
        dialog.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(1, basic)

        // With the tick stored, choosing basic again runs its runnable straight away, and the pro
        // runnable never runs.
        SwitchModeGuideHelper.showSwitchBasicModeDlg(activity, Runnable { basic++ }, Runnable { pro++ })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_switch_basic_mode).performClick()
        assertEquals(2, basic)
        assertEquals(0, pro)
    }

    @Test
    fun proModeGuideNextOpensProModeAndCloseRunsOnlyItsRunnable() {
        val activity = home()
        var opened = 0
        var closed = 0
        // Judging by which counter each click moves, the fourth argument acts as close and the
        // fifth as open.
        SwitchModeGuideHelper.showSwitchProModeGuidePopup(activity, SwitchProModeGuidePopup.SHOW_TYPE_3, "", Runnable { closed++ }, Runnable { opened++ })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.img_close).performClick()
        // The list order is opened, closed: closing runs only the close runnable.
        assertEquals(listOf(0, 1), listOf(opened, closed))
        SwitchModeGuideHelper.showSwitchProModeGuidePopup(activity, SwitchProModeGuidePopup.SHOW_TYPE_3, "", Runnable { closed++ }, Runnable { opened++ })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_next).performClick()
        // Next runs the open runnable and leaves the close count at one.
        assertEquals(listOf(1, 1), listOf(opened, closed))
    }
}
