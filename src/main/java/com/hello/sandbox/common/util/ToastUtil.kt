/*
 * Shows toasts with the application context from UtilSDk, so init must have run first. message and
 * alert differ only in duration, and string resources are resolved before showing.
 */
package com.hello.sandbox.common.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toasts on the main thread from any thread: message short, alert long.
 */
object ToastUtil {

    /**
     * Bound to the main looper, which is where toasts from other threads are made.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun message(text: String) = show(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun message(resId: Int) = show(UtilSDk.context.getString(resId), Toast.LENGTH_SHORT)

    @JvmStatic
    fun alert(text: String) = show(text, Toast.LENGTH_LONG)

    @JvmStatic
    fun alert(resId: Int) = show(UtilSDk.context.getString(resId), Toast.LENGTH_LONG)

    private fun show(text: String, duration: Int) {
        // On the main thread the toast shows at once. From any other thread it is posted, so it
        // appears after the current main-thread work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(UtilSDk.context, text, duration).show()
        } else {
            handler.post { Toast.makeText(UtilSDk.context, text, duration).show() }
        }
    }
}
