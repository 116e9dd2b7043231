package indicator

import android.graphics.Canvas
import kotlin.math.max
import kotlin.math.min

/**
 * 指示器持有者，其内部持有具体的指示器钩子对象.
 */
class IndicatorDrawerHolder(indicatorOptions: IndicatorConfig) :
    IndicatorPainter {
    // 这个 drawer 是核心，决定了具体绘制是那个 Drawer 完成的
    lateinit var drawer: BaseIndicatorDrawer

    init {
        this.initDrawer(indicatorOptions)
    }

    /*
     * 初始化特定的 Drawer.
     */
    fun initDrawer(options: IndicatorConfig) {
        // indicatorStyle 2 picks rectangles, 4 picks WormIndicatorDrawer, and any other value picks
        // ShapeIndicatorDrawer. Calling this again replaces the current drawer.
        this.drawer = when (options.indicatorStyle) {
            2 -> // 绘制矩形.
                RectIndicatorDrawer(options)

            4 -> {
                WormIndicatorDrawer(options)
            }

            else -> { // 默认画笔.
                ShapeIndicatorDrawer(options)
            }
        }
    }

    /*
     * 测量自已的宽高.
     */
    fun measure(): BaseIndicatorDrawer.Extent {
        val options = drawer.options
        val rawRadius = options.normalSliderWidth
        val slideRadius = options.checkedSliderWidth

        // 最大的那个为 maxRadius
        val maxRadius = max(rawRadius, slideRadius)
        // 最小的那个为 minRadius
        val minRadius = min(rawRadius, slideRadius)
        // Radii must be set before the size is computed, since computeWidth reads both and
        // subclasses may read them in computeHeight.
        drawer.maxRadius = maxRadius
        drawer.minRadius = minRadius


        // When orientation is 1 the extents swap, so start holds height and end holds width. Otherwise start
        // holds width.
        if (options.orientation == 1) {
            val height: Int = drawer.computeHeight()
            val width: Int = drawer.computeWidth()
            drawer.bounds.start = height
            drawer.bounds.end = width
        } else {
            val width: Int = drawer.computeWidth()
            val height: Int = drawer.computeHeight()
            drawer.bounds.start = width
            drawer.bounds.end = height
        }
        // Returns the drawer's own Extent, which each call overwrites.
        return drawer.bounds
    }

    /**
     * 绘制的起点.
     */
    override fun draw(canvas: Canvas) {
        drawer.draw(canvas)
    }
}
