/*
 * Draws one bar per page in a horizontal row, taking sizes and colors from the options, and leaves
 * the shape of each bar to drawBar.
 */
package indicator

import android.graphics.Canvas
import android.graphics.RectF

/**
 * 矩形类指示器的公共绘制：每一项一个矩形，选中项用选中的颜色和宽度.
 */
abstract class RectBaseIndicatorDrawer(indicatorOptions: IndicatorConfig) :
    BaseIndicatorDrawer(indicatorOptions) {
    @JvmField
    var rect: RectF = RectF()

    override fun draw(canvas: Canvas) {
        val count = options.pageSize
        if (count <= 1) {
            return
        }
        val height = options.getSliderHeight()
        // Bars start 3 in from the left and top. For example, normal width 8, gap 4 and page 1
        // checked at width 16 give bars at 3–11, 15–31 and 35–43.
        var left = 3f
        for (i in 0 until count) {
            val selected = i == options.currentPosition
            val width = if (selected) options.checkedSliderWidth else options.normalSliderWidth
            paint.color = if (selected) options.checkedSliderColor else options.normalSliderColor
            rect.set(left, 3f, left + width, 3f + height)
            drawBar(canvas, height, height)
            left += width + options.sliderGap
        }
    }

    /**
     * 具体的绘制方法，需具体的子类实现.
     */
    abstract fun drawBar(canvas: Canvas, rx: Float, ry: Float)
}
