/*
 * Draws one rounded mark per page in a row from the left edge. onMeasure sizes the row from
 * pageCount, the mark width and spacing. Banner drives it through setPageCount and setCurrentPage.
 * Colour and current-page setters only redraw, while the page count and spacing setters also
 * request a new layout because they change the width.
 */
package com.hello.sandbox.view.pager2banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Row of page marks under a Banner; the current page is drawn in the selector colour. Style 0
 * draws dots, any other style short bars.
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markSize = 6f * resources.displayMetrics.density
    private var normalColor = Color.LTGRAY
    private var selectedColor = Color.DKGRAY
    private var spacing = (4f * resources.displayMetrics.density).toInt()
    private var style = 0
    private var pageCount = 0
    private var currentPage = 0

    fun setIndicatorColor(color: Int): IndicatorView {
        normalColor = color
        invalidate()
        return this
    }

    fun setIndicatorSelectorColor(color: Int): IndicatorView {
        selectedColor = color
        invalidate()
        return this
    }

    fun setIndicatorSpacing(spacing: Int): IndicatorView {
        this.spacing = spacing
        requestLayout()
        return this
    }

    fun setIndicatorStyle(style: Int): IndicatorView {
        this.style = style
        invalidate()
        return this
    }

    fun setPageCount(count: Int) {
        pageCount = count
        requestLayout()
        invalidate()
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
        invalidate()
    }

    /**
     * A bar is twice as wide as a dot; the height stays markSize in both styles.
     */
    private fun markWidth(): Float = if (style == 0) markSize else markSize * 2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs. Example: 3 pages of dots at density 2 (12 px marks,
        // 8 px spacing) measure 3 × 12 + 8 × 2 = 52 px wide and 12 px high.
        val width = if (pageCount == 0) 0 else (markWidth() * pageCount + spacing * (pageCount - 1)).toInt()
        setMeasuredDimension(width, markSize.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = RectF()
        for (i in 0 until pageCount) {
            paint.color = if (i == currentPage) selectedColor else normalColor
            val left = i * (markWidth() + spacing)
            rect.set(left, 0f, left + markWidth(), markSize)
            // A corner radius of half the height turns a square mark into a circle and a bar into
            // a pill.
            canvas.drawRoundRect(rect, markSize / 2, markSize / 2, paint)
        }
    }
}
