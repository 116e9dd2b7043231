package com.hello.sandbox.utils

import android.util.Log

/**
 * Log lines pass only while enable is true.
 */
object Slog {

    @JvmStatic
    var enable = true

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (enable) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (enable) {
            Log.e(tag, msg)
        }
    }
}
