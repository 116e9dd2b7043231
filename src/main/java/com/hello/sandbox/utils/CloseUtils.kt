/*
 * Closes a Closeable quietly: null is skipped and an IOException is dropped.
 */
package com.hello.sandbox.utils

import java.io.Closeable
import java.io.IOException

object CloseUtils {

    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
