/*
 * Holds the state every indicator drawer shares: an anti-aliased paint, the smaller and larger of
 * the two slider widths (filled in by IndicatorDrawerHolder.measure), a bounds holder for the
 * measured size, and a color evaluator for blending modes. computeWidth and computeHeight give
 * default wrap-content sizes, and subclasses do the drawing.
 */
package indicator

import android.animation.ArgbEvaluator
import android.graphics.Paint

abstract class BaseIndicatorDrawer(
    /**
     * 配置类.
     */
    @JvmField
    var options: IndicatorConfig
) : IndicatorPainter {
    /**
     * 画笔.
     */
    @JvmField
    var paint: Paint = Paint()

    /**
     * 两种半径中较小的一个.
     */
    @JvmField
    var minRadius: Float = 0f
    /**
     * 两种半径中较大的一个.
     */
    @JvmField
    var maxRadius: Float = 0f

    /**
     * 用于记录各种指示器计算的最终长宽，包裹内容时用到.
     */
    @JvmField
    val bounds: Extent = Extent()

    // ArgbEvaluator 图形过渡
    @JvmField
    var colorEvaluator: ArgbEvaluator? = null

    init {
        paint.isAntiAlias = true
        val mode = options.slideMode
        // Only slideModes 4 and 5 blend colors, so the evaluator stays null in every other mode.
        if (mode == 4 || mode == 5) {
            colorEvaluator = ArgbEvaluator()
        }
    }

    /*
     * 默认的宽.
     */
    fun computeWidth(): Int {
        val count = options.pageSize
        val space = options.sliderGap
        // Example: pageSize 3, sliderGap 8, minRadius 8 and maxRadius 16 give 16 + 16 + 16 = 48,
        // which is returned as 54.
        val totalMax = minRadius * (count - 1) + (space * (count - 1) + maxRadius)
        return (totalMax.toInt()) + 6
    }

    /*
     * 默认的高，其它指示器可以 override.
     */
    open fun computeHeight(): Int {
        // Adds 3 to the slider height. Subclasses may override this.
        return (options.getSliderHeight().toInt()) + 3
    }

    /**
     * 用于记录各种指示器计算的最终长宽，包裹内容时用到.
     */
    class Extent {
        @JvmField
        var start: Int = 0
        @JvmField
        var end: Int = 0
    }
}
