/*
 * Robolectric tests for IndicatorDrawerHolder, which picks a drawer by indicatorStyle, measures it
 * and draws it on a canvas. RecordingCanvas keeps the x centre and radius of each circle and a
 * copy of each rect, so positions can be compared without pixels. config() sets three pages of
 * 10-wide sliders 4 apart, on page 0 with slide progress 0.5.
 */
package indicator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndicatorDrawingTest {
    class RecordingCanvas : Canvas() {
        val circles = ArrayList<List<Float>>()
        val rects = ArrayList<RectF>()
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { circles.add(listOf(cx, radius)) }
        /**
         * The rect is copied so each recorded entry stays fixed even if the same object is changed
         * later.
         */
        override fun drawRect(rect: RectF, paint: Paint) { rects.add(RectF(rect)) }
        override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) { rects.add(RectF(rect)) }
    }

    private fun config(style: Int) = IndicatorConfig().apply {
        indicatorStyle = style
        pageSize = 3
        normalSliderWidth = 10f
        checkedSliderWidth = 10f
        sliderGap = 4f
        currentPosition = 0
        slideProgress = 0.5f
    }

    @Test
    fun dotsSitOnePitchApartAndTheSelectedOneSlides() {
        val holder = IndicatorDrawerHolder(config(0))
        val size = holder.measure()
        // 10 * 2 + 4 * 2 + 10 + 6 gives 44 along the row.
        assertEquals(10 * 2 + 4 * 2 + 10 + 6, size.start)
        assertEquals(16, size.end)
        val canvas = RecordingCanvas()
        holder.draw(canvas)
        // Unselected dots sit 14 apart (10 wide plus a 4 gap) from x = 8. The fourth circle is the
        // selected one at 15, halfway from 8 to 22 at progress 0.5.
        assertEquals(listOf(listOf(8f, 5f), listOf(22f, 5f), listOf(36f, 5f), listOf(15f, 5f)), canvas.circles)
    }

    @Test
    fun styleTwoDrawsBarsAndVerticalSwapsTheExtent() {
        val options = config(2).apply { checkedSliderWidth = 20f; orientation = 1 }
        val holder = IndicatorDrawerHolder(options)
        assertTrue(holder.drawer is RectIndicatorDrawer)
        val size = holder.measure()
        // With orientation 1 the long side is reported in end instead of start: 20 + 8 + 20 + 6 =
        // 54.
        assertEquals(10 * 2 + 4 * 2 + 20 + 6, size.end)
        val canvas = RecordingCanvas()
        holder.draw(canvas)
        // Lefts 3, 27, 41: the first bar is 20 wide for the checked slider, so 3 + 20 + 4 gives
        // 27, and 27 to 41 is the pitch of 14.
        assertEquals(listOf(3f, 27f, 41f), canvas.rects.map { it.left })
        assertEquals(20f, canvas.rects[0].width())
        assertTrue(IndicatorDrawerHolder(config(4)).drawer is WormIndicatorDrawer)
    }
}
