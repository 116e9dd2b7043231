/*
 * Draws a gauge made of a 300-degree background arc, a foreground arc whose sweep scales with
 * progress, and a ring of 24 dots. All geometry is computed once in init from styled attributes.
 * After that, onMeasure reports that fixed size and onDraw only reads the precomputed rect, dot
 * positions and paints. Assigning progress triggers a redraw.
 */
package top.drararen.blackboxa.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IntRange
import top.drararen.blackboxa.R
import kotlin.math.cos

class ArcProgressBar(context: Context, attrs: AttributeSet)  : View(context, attrs) {

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    /**
     * IntRange is only a lint hint and the setter does not clamp, so out-of-range values give
     * sweeps below 0 or above 300 degrees.
     */
    @IntRange(from = 0, to = 100)
    var progress = DEFAULT_PROGRESS
        set(value) {
            field = value
            invalidate()
        }
    private var dotRadius: Float

    private val dots: MutableList<Pair<Float, Float>> = mutableListOf()
    private lateinit var arcProcessRect: RectF
    private lateinit var mArcPaint: Paint
    private lateinit var mArcBgPaint: Paint
    private lateinit var mDotPaint: Paint

    private var animator: ValueAnimator? = null

    /**
     * These hold fixed pixel sizes set in init, not the view's laid-out size.
     */
    private var width = 0f
    private var height = 0f

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.attrIdsPrimary
        )
        val dotColor = a.getColor(
            R.styleable.attrIdsPrimary_attr_pg_dot_color,
            Color.parseColor("#4C3EC0AA")
        )
        val arcBgColor = a.getColor(
            R.styleable.attrIdsPrimary_attr_pg_arc_bg_color,
            Color.parseColor("#26FFFFFF")
        )
        val arcColor = a.getColor(
            R.styleable.attrIdsPrimary_attr_pg_arc_color,
            Color.parseColor("#3EC0AA")
        )
        val arcWidth = a.getDimension(R.styleable.attrIdsPrimary_attr_pg_arc_width, 20f)

        val dotWidth = a.getDimension(R.styleable.attrIdsPrimary_attr_pg_dot_width, 6f)

        val arcWholeWidth = a.getDimension(R.styleable.attrIdsPrimary_attr_pg_arc_whole_width, 432f)

        val arcActualWidth = a.getDimension(R.styleable.attrIdsPrimary_attr_pg_arc_actual_width, 346f)

        a.recycle()

        mArcBgPaint = Paint()
        mArcBgPaint.apply {
            isAntiAlias = true
            strokeWidth = arcWidth
            color = arcBgColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        // The copy keeps the stroke width, round cap, style and anti-aliasing, so the two arcs
        // differ only in colour.
        mArcPaint = Paint(mArcBgPaint)
        mArcPaint.color = arcColor

        mDotPaint = Paint()
        mDotPaint.apply {
            isAntiAlias = true
            strokeWidth = dotWidth
            color = dotColor
        }

        width = arcWholeWidth

        // With the default 346 width this is about 299.6. With the defaults, height is then 149.8
        // + 216 + 3 = 368.8, truncated to 368 in onMeasure.
        val trianglePerimeter = cos(Math.PI / 6) * arcActualWidth

        dotRadius = dotWidth / 2f
        height = (trianglePerimeter / 2 + width / 2 + dotRadius).toFloat()

        // Centres the arc square inside the whole width and insets it by half the stroke so the
        // stroke stays inside. With defaults, the offset is 43 and the half stroke is 10, giving a
        // rect of 53..379 on both axes.
        val arcOffset = (arcWholeWidth - arcActualWidth) / 2f
        val arcBgWidth = arcWidth / 2f
        val arcLeft = 0f + arcBgWidth + arcOffset
        val arcTop = 0f + arcBgWidth + arcOffset
        val arcRight = arcActualWidth - arcBgWidth + arcOffset
        val arcBottom = arcActualWidth - arcBgWidth + arcOffset
        arcProcessRect = RectF(arcLeft, arcTop, arcRight, arcBottom)

        // Places dots every 15 degrees on a circle of radius (432 - 6) / 2 = 213, centred at 216.
        // For i = 0, sin is 0 and cos is 1, so x = 216 and y = 429, the bottom point.
        for (i in 0 until 24) {
            val angle = Math.PI / 12 * i
            val sin = Math.sin(angle)
            val cos = cos(angle)
            val radius = arcWholeWidth - dotWidth
            val offset = radius / 2f
            val x = radius * sin / 2.0 + offset + dotRadius
            val y = radius * cos / 2.0 + offset + dotRadius
            dots.add(x.toFloat() to y.toFloat())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Canvas angles run clockwise from three o'clock, so starting at 120 and sweeping 300 ends
        // at 60, leaving the gap at the bottom. A progress of 40 sweeps 120 degrees.
        val startAngle = 120f
        val sumAngle = 300f
        canvas.drawArc(arcProcessRect, startAngle, sumAngle, false, mArcBgPaint)
        val sweepAngle = sumAngle * progress / 100f
        canvas.drawArc(arcProcessRect, startAngle, sweepAngle, false, mArcPaint)
        // Dots are drawn after the arcs, so they sit on top. The dot paint uses the default fill
        // style, so dotRadius alone sets their size.
        dots.forEach {
            val (x, y) = it
            canvas.drawCircle(
                x, y,
                dotRadius,
                mDotPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces whatever super measured with the fixed size, ignoring the parent's measure
        // specs.
        setMeasuredDimension(width.toInt(), height.toInt())
    }

}
