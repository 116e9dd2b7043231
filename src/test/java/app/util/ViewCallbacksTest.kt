/*
 * Robolectric tests for two view callbacks: a global-layout listener that reports the view only
 * when its measured width changes, and a text watcher that passes on the text after each edit.
 */
package app.util

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewCallbacksTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun widthListenerCallsOncePerNewWidth() {
        val view = FrameLayout(context)
        val widths = ArrayList<Int>()
        // Before any measure the width is 0 and nothing is recorded; 100 is then recorded once
        // across two layouts, and 120 once more.
        val listener = MeasuredWidthListener(view) { widths.add(it.measuredWidth) }
        listener.onGlobalLayout()
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        listener.onGlobalLayout()
        listener.onGlobalLayout()
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        listener.onGlobalLayout()
        assertEquals(listOf(100, 120), widths)
    }

    @Test
    fun textWatcherPassesEveryChange() {
        val seen = ArrayList<String>()
        val edit = EditText(context)
        edit.addTextChangedListener(CallbackTextWatcher { seen.add(it.toString()) })
        // setText and append each fire one change, so the full text is seen first as "a" and then
        // as "ab".
        edit.setText("a")
        edit.append("b")
        assertEquals(listOf("a", "ab"), seen)
    }
}
