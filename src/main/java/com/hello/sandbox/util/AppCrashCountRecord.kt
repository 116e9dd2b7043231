package com.hello.sandbox.util

import android.content.Context
import com.hello.sandbox.common.util.UtilSDk

/**
 * Counts per package how often a sandboxed app failed to start. The count is written by the process
 * that hosts the app and read by the home screen, so it lives in a preferences file.
 */
object AppCrashCountRecord {
    private const val FILE_NAME = "app_crash_count"

    @Suppress("DEPRECATION")
    private fun preferences() = UtilSDk.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS)

    @JvmStatic
    @Synchronized
    fun recordCrashCount(packageName: String) {
        val preferences = preferences()
        preferences.edit().putInt(packageName, preferences.getInt(packageName, 0) + 1).commit()
    }

    @JvmStatic
    fun readCrashCount(packageName: String): Int = preferences().getInt(packageName, 0)
}
