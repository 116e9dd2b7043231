/*
 * Writes an exception to the error log under its own tag, with an empty message.
 */
package logging

import android.util.Log

object ExceptionLogger {

    @JvmStatic
    fun logException(e: Exception?) {
        Log.e("ExceptionLogger", "", e)
    }
}
