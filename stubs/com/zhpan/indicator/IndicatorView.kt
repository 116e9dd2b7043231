// Stand-in for zhpan's IndicatorView (com.zhpan.indicator, not served): a page indicator for a
// ViewPager2, drawn by the project's indicator drawers from its IndicatorConfig.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import indicator.IndicatorConfig
import indicator.IndicatorDrawerHolder

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var indicatorOptions: IndicatorConfig = IndicatorConfig()
    private var drawerHolder: IndicatorDrawerHolder? = null

    fun setOrientation(orientation: Int) {
        indicatorOptions.orientation = orientation
    }

    fun setupWithViewPager(viewPager: ViewPager2) {
        indicatorOptions.pageSize = viewPager.adapter?.itemCount ?: 0
        indicatorOptions.currentPosition = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicatorOptions.currentPosition = position
                indicatorOptions.slideProgress = positionOffset
                invalidate()
            }
        })
        drawerHolder = IndicatorDrawerHolder(indicatorOptions)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val extent = drawerHolder?.measure()
        setMeasuredDimension(extent?.start ?: 0, extent?.end ?: 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawerHolder?.draw(canvas)
    }
}
