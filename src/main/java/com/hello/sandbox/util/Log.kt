/*
 * Wraps android.util.Log so that nothing is written unless logEnable is true. The lambda overloads
 * call msg and tr only after that check passes, so building the message and throwable costs
 * nothing when logging is off. The plain String overloads have their message evaluated at the call
 * site either way. @JvmStatic lets Java callers write Log.d(...) without going through INSTANCE.
 */
package com.hello.sandbox.util

object Log {

    /**
     * Off until some caller sets it, and read on every call, so changing it takes effect from the
     * next message.
     */
    var logEnable = false

    @JvmStatic
    fun d(tag: String, msg: () -> String, tr: () -> Throwable) {
        if (logEnable) {
            android.util.Log.d(tag, msg(), tr())
        }
    }

    @JvmStatic
    fun e(tag: String, msg: () -> String, tr: () -> Throwable) {
        if (logEnable) {
            android.util.Log.e(tag, msg(), tr())
        }
    }

    @JvmStatic
    fun i(tag: String, msg: () -> String, tr: () -> Throwable) {
        if (logEnable) {
            android.util.Log.i(tag, msg(), tr())
        }
    }

    @JvmStatic
    fun v(tag: String, msg: () -> String, tr: () -> Throwable) {
        if (logEnable) {
            android.util.Log.v(tag, msg(), tr())
        }
    }

    @JvmStatic
    fun w(tag: String, msg: () -> String, tr: () -> Throwable) {
        if (logEnable) {
            android.util.Log.w(tag, msg(), tr())
        }
    }

    @JvmStatic
    fun d(tag: String, msg: () -> String) {
        if (logEnable) {
            android.util.Log.d(tag, msg())
        }
    }

    @JvmStatic
    fun e(tag: String, msg: () -> String) {
        if (logEnable) {
            android.util.Log.e(tag, msg())
        }
    }

    @JvmStatic
    fun i(tag: String, msg: () -> String) {
        if (logEnable) {
            android.util.Log.i(tag, msg())
        }
    }

    @JvmStatic
    fun v(tag: String, msg: () -> String) {
        if (logEnable) {
            android.util.Log.v(tag, msg())
        }
    }

    @JvmStatic
    fun w(tag: String, msg: () -> String) {
        if (logEnable) {
            android.util.Log.w(tag, msg())
        }
    }

    /**
     * The message string is already built by the time this runs, even when logEnable is false.
     */
    @JvmStatic
    fun d(tag: String, msg: String) {
        if (logEnable) {
            android.util.Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (logEnable) {
            android.util.Log.e(tag, msg)
        }
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (logEnable) {
            android.util.Log.i(tag, msg)
        }
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        if (logEnable) {
            android.util.Log.w(tag, msg)
        }
    }
}
