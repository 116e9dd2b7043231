/*
 * Shows a LoadingPopupView in a plain Activity, runs LoadingPopupTransition on it and idles, then
 * checks that of a, b and c only b stays visible.
 */
package popup.transition

import android.app.Activity
import android.os.Looper
import android.view.View
import com.lxj.xpopup.impl.LoadingPopupView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadingPopupTransitionTest {
    @Test
    fun transitionLeavesOnlyTheTitleShowing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = LoadingPopupView(activity)
        popup.show()
        // Idling after show lets the popup finish its layout before the transition runs.
        shadowOf(Looper.getMainLooper()).idle()
        LoadingPopupTransition(popup).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, popup.a.visibility)
        assertEquals(View.VISIBLE, popup.b.visibility)
        assertEquals(View.GONE, popup.c.visibility)
    }
}
