package com.hello.sandbox.common.util

import android.content.res.Resources
import android.view.View

/**
 * View helpers.
 */
object Vu {

    /**
     * Shows the view when show is true, else makes it gone.
     */
    @JvmStatic
    fun gone(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
