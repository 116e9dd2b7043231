/*
 * Puts plain text on the system clipboard through the application context from UtilSDk.
 */
package com.hello.sandbox.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {

    @JvmStatic
    fun copy(text: String) {
        val clipboard = UtilSDk.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has a null label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
