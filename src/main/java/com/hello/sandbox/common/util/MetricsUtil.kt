/*
 * Converts dp to pixels with the system display density, precomputing a few common sizes once at
 * class load.
 */
package com.hello.sandbox.common.util

import android.content.res.Resources

/**
 * dp to px at the display's density, rounded.
 */
object MetricsUtil {

    /**
     * Adding 0.5 before truncating rounds to nearest: 8dp at density 2.75 is 22.0 + 0.5, which
     * gives 22.
     */
    @JvmStatic
    fun dp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Int): Int = dp(dp.toFloat())

    @JvmField
    val DP_8 = dp(8)

    @JvmField
    val DP_10 = dp(10)

    @JvmField
    val DP_12 = dp(12)

    @JvmField
    val DP_18 = dp(18)
}
