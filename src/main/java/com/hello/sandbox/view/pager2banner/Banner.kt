/*
 * Holds a ViewPager2 that fills the frame and, once set, an IndicatorView at the bottom centre. A
 * page-change callback registered in init keeps the indicator in step with the pager. Auto play is
 * a single Runnable posted on this view that turns the page and reposts itself. It is scheduled
 * only while the view is attached: onAttachedToWindow starts it and onDetachedFromWindow cancels
 * it. setAdapter, setIndicator and setAutoPlay return the banner for chaining and work in any
 * order, since each one brings the indicator or the task in line with the current state.
 */
package com.hello.sandbox.view.pager2banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages swiped sideways, with an optional IndicatorView at the bottom. With auto play on, the
 * pages move on by themselves every few seconds and start over after the last one.
 */
class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewPager = ViewPager2(context)
    private var indicator: IndicatorView? = null
    private var autoPlay = true

    private val autoPlayTask = object : Runnable {
        override fun run() {
            val count = viewPager.adapter?.itemCount ?: 0
            if (autoPlay && count > 1) {
                // Wraps around: with 4 pages, page 3 goes to (3 + 1) % 4 = 0. With autoPlay off or
                // fewer than 2 pages, the task stops reposting until setAutoPlay or a reattach
                // starts it again.
                viewPager.currentItem = (viewPager.currentItem + 1) % count
                postDelayed(this, AUTO_PLAY_INTERVAL)
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator?.setCurrentPage(position)
            }
        })
    }

    fun setAutoPlay(autoPlay: Boolean): Banner {
        this.autoPlay = autoPlay
        // Removing the task first keeps at most one pending, so repeated calls do not stack into
        // faster page turns.
        removeCallbacks(autoPlayTask)
        if (autoPlay && isAttachedToWindow) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL)
        }
        return this
    }

    fun setIndicator(indicatorView: IndicatorView): Banner {
        indicator?.let { removeView(it) }
        indicator = indicatorView
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        lp.bottomMargin = (10 * resources.displayMetrics.density).toInt()
        addView(indicatorView, lp)
        indicatorView.setPageCount(viewPager.adapter?.itemCount ?: 0)
        indicatorView.setCurrentPage(viewPager.currentItem)
        return this
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>): Banner {
        viewPager.adapter = adapter
        indicator?.setPageCount(adapter.itemCount)
        indicator?.setCurrentPage(viewPager.currentItem)
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setAutoPlay(autoPlay)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlayTask)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val AUTO_PLAY_INTERVAL = 3000L
    }
}
