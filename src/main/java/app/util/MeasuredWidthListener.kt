/*
 * Reports the view to the callback each time a layout pass yields a new measured width while width
 * and height are positive; the first pass whose width equals the last reported one removes the
 * listener from view's ViewTreeObserver.
 */
package app.util

import android.view.View
import android.view.ViewTreeObserver

/**
 * 视图测量宽度变化时回调；宽度不再变化时移除自身的布局监听器。
 */
class MeasuredWidthListener(
    /** 观察的视图对象。 */
    @JvmField val view: View,
    /** 测量宽度变化时的回调函数。 */
    @JvmField val onLayoutCallback: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    /** 上次测量的宽度值。 */
    @JvmField var lastWidth: Int? = null

    override fun onGlobalLayout() {
        // lastWidth starts null, so the first pass never removes the listener.
        if (lastWidth == view.measuredWidth) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }
        if (view.measuredWidth > 0 && view.measuredHeight > 0 && lastWidth != view.measuredWidth) {
            lastWidth = view.measuredWidth
            onLayoutCallback.invoke(view)
        }
    }
}
