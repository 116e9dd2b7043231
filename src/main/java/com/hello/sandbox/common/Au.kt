/*
 * Runs work on the main thread through one main-looper Handler, or in the background on a shared
 * thread pool.
 */
package com.hello.sandbox.common

import android.content.Context
import android.os.Handler
import android.os.Looper

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The main-thread handler and the background executor.
 */
object Au {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The cached pool makes threads on demand and reuses idle ones, so io tasks don't wait on each
     * other.
     */
    private val ioExecutor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(context: Context, runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        // Removes only pending posts of this same Runnable instance.
        handler.removeCallbacks(runnable)
    }

    @JvmStatic
    fun io(runnable: Runnable) {
        ioExecutor.execute(runnable)
    }
}
