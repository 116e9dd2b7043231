package com.hello.sandbox.view.pager2banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.hello.sandbox.common.util.MetricsUtil

/**
 * One dot per page of a [Banner], the current one in the selector colour. Style 0 draws circles,
 * any other rounded bars twice as wide for the current page.
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var indicatorColor = 0x88FFFFFF.toInt()
    private var selectorColor = 0xFFFFFFFF.toInt()
    private var spacing = MetricsUtil.dp(4).toFloat()
    private var style = 0
    private val dotSize = MetricsUtil.dp(6)
    var count = 0
        private set
    var current = 0
        private set

    fun setIndicatorColor(color: Int): IndicatorView {
        indicatorColor = color
        invalidate()
        return this
    }

    fun setIndicatorSpacing(spacing: Float): IndicatorView {
        this.spacing = spacing
        requestLayout()
        return this
    }

    fun setIndicatorSelectorColor(color: Int): IndicatorView {
        selectorColor = color
        invalidate()
        return this
    }

    fun setIndicatorStyle(style: Int): IndicatorView {
        this.style = style
        requestLayout()
        return this
    }

    fun setCount(count: Int) {
        this.count = count
        requestLayout()
        invalidate()
    }

    fun setCurrent(position: Int) {
        current = position
        if (style != 0) requestLayout()
        invalidate()
    }

    private fun widthOf(position: Int): Int =
        if (style != 0 && position == current) dotSize * 2 else dotSize

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0f
        for (i in 0 until count) {
            width += widthOf(i) + if (i > 0) spacing else 0f
        }
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        var left = paddingLeft.toFloat()
        val radius = dotSize / 2f
        for (i in 0 until count) {
            val width = widthOf(i)
            paint.color = if (i == current) selectorColor else indicatorColor
            rect.set(left, paddingTop.toFloat(), left + width, paddingTop.toFloat() + dotSize)
            canvas.drawRoundRect(rect, radius, radius, paint)
            left += width + spacing
        }
    }
}
