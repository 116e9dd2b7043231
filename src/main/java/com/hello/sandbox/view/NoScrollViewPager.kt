/*
 * Turns ViewPager into a page container moved only from code: both touch hooks report every event
 * as unhandled, so swipes never change pages, while the page-change and scroll overrides pass
 * through to ViewPager.
 */
package com.hello.sandbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that ignores touch input and switches pages without smooth scrolling by default.
 */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    override fun setCurrentItem(
        item: Int, smoothScroll: Boolean
    ) {
        super.setCurrentItem(item, smoothScroll)
    }

    /**
     * The one-argument form always jumps without animation; callers wanting animation must pass
     * smoothScroll to the two-argument overload.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    /**
     * Returning false here leaves touches to child views instead of stealing them for paging.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y)
    }
}
