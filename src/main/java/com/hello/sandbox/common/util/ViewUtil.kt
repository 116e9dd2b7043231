/*
 * Click debouncing for a view, and the system status bar height.
 */
package com.hello.sandbox.common.util

import android.content.res.Resources
import android.os.SystemClock
import android.view.View

object ViewUtil {

    private const val CLICK_INTERVAL = 500L

    /**
     * Clicks on the view that follow its last accepted click within 500 ms are dropped.
     */
    @JvmStatic
    fun singleClickListener(view: View, listener: View.OnClickListener) {
        // Each call keeps its own timestamp in the listener's closure. Starting at -500 lets the
        // first click through even right after boot.
        var lastClickTime = -CLICK_INTERVAL
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            // Dropped clicks don't move the timestamp, so the window counts from the last accepted
            // click. Clicks at 0, 300 and 600 ms pass at 0 and 600.
            if (now - lastClickTime >= CLICK_INTERVAL) {
                lastClickTime = now
                listener.onClick(v)
            }
        }
    }

    @JvmStatic
    fun statusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier gives 0 when the resource is missing, and the height is then 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
