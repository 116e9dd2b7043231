/*
 * Robolectric tests for view helpers: an animator listener that shows its view on start or hides
 * it on end, and a retry click handler on a StateView. The handler shows the loading view at once
 * and calls the retry listener only after 400 ms of main-looper time.
 */
package app.view

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.github.nukc.stateview.StateView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewHelpersTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun showListenerShowsAtStartAndHideListenerHidesAtEnd() {
        val view = View(context).apply { visibility = View.GONE }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addListener(AnimatorVisibilityListener(true, view))
        animator.start()
        assertEquals(View.VISIBLE, view.visibility)
        animator.end()
        // Removing the show listener leaves only the hide listener for the second run, which keeps
        // the view visible at start and sets GONE at end.
        animator.removeAllListeners()
        animator.addListener(AnimatorVisibilityListener(false, view))
        animator.start()
        assertEquals(View.VISIBLE, view.visibility)
        animator.end()
        assertEquals(View.GONE, view.visibility)
        assertTrue(ConstraintLayoutSupport.isAvailable)
    }

    @Test
    fun retryClickShowsLoadingThenRetriesAfter400ms() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val stateView = StateView(activity)
        activity.setContentView(stateView)
        stateView.retryView = View(context).also { stateView.addView(it) }
        var retries = 0
        stateView.onRetryClickListener = object : StateView.OnRetryClickListener {
            override fun onRetryClick() { retries++ }
        }
        RetryClickListener(stateView).onClick(stateView.retryView)
        assertEquals(View.VISIBLE, stateView.loadingView!!.visibility)
        assertEquals(View.GONE, stateView.retryView!!.visibility)
        // After 399 ms nothing has run; the next 1 ms idle brings the total to exactly 400 and the
        // retry listener fires once.
        shadowOf(Looper.getMainLooper()).idleFor(399, TimeUnit.MILLISECONDS)
        assertEquals(0, retries)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS)
        assertEquals(1, retries)
    }
}
