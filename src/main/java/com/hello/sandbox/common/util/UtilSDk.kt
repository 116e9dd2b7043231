package com.hello.sandbox.common.util

import android.annotation.SuppressLint
import android.content.Context

/**
 * Holds the application context for the common helpers (toast, clipboard, metrics...), which are
 * called without one.
 */
object UtilSDk {

    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    lateinit var context: Context
        private set

    @JvmStatic
    fun init(context: Context, debug: Boolean, log: Boolean) {
        this.context = context.applicationContext ?: context
    }
}
