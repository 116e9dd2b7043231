/*
 * Each check tells whether the running release is at least Android 9, 12 or 13.
 */
package com.hello.sandbox.utils.compat

import android.os.Build

object BuildCompat {

    @JvmStatic
    fun isPie(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    @JvmStatic
    fun isS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @JvmStatic
    fun isT(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
