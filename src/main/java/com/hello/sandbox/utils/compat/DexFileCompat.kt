package com.hello.sandbox.utils.compat

import android.os.Build

object DexFileCompat {

    /**
     * From Android 10 on, a guest APK's dex is compiled when its process first loads it, so it
     * need not be optimized ahead.
     */
    @JvmStatic
    fun isNeedOptLoadTime(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
