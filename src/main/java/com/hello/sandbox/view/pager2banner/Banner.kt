package com.hello.sandbox.view.pager2banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hello.sandbox.common.util.MetricsUtil

/**
 * Pager of pages with an optional dot indicator at its bottom; with auto play on it turns to the
 * next page every [interval] ms.
 */
class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewPager2 = ViewPager2(context)
    private var indicator: IndicatorView? = null
    private var autoPlay = true
    private val interval = 3000L

    private val turnPage = object : Runnable {
        override fun run() {
            val count = viewPager2.adapter?.itemCount ?: 0
            if (count > 1) {
                viewPager2.currentItem = (viewPager2.currentItem + 1) % count
            }
            postDelayed(this, interval)
        }
    }

    init {
        addView(viewPager2, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator?.setCurrent(position)
            }
        })
    }

    fun setAutoPlay(autoPlay: Boolean): Banner {
        this.autoPlay = autoPlay
        startOrStop()
        return this
    }

    fun setIndicator(indicatorView: IndicatorView): Banner {
        indicator?.let { removeView(it) }
        indicator = indicatorView
        val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        lp.bottomMargin = MetricsUtil.dp(10)
        addView(indicatorView, lp)
        indicatorView.setCount(viewPager2.adapter?.itemCount ?: 0)
        indicatorView.setCurrent(viewPager2.currentItem)
        return this
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>): Banner {
        viewPager2.adapter = adapter
        indicator?.setCount(adapter.itemCount)
        indicator?.setCurrent(viewPager2.currentItem)
        startOrStop()
        return this
    }

    private fun startOrStop() {
        removeCallbacks(turnPage)
        if (autoPlay && isAttachedToWindow) {
            postDelayed(turnPage, interval)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startOrStop()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }
}
