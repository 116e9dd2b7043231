/*
 * Provides storage roots: privacy files go to external app-specific storage, falling back to a
 * private internal directory when that returns null.
 */
package com.hello.sandbox.ui.file

import android.content.Context
import java.io.File
import top.drararen.blackboxa.app.App

const val PRIVACY_SUFFIX = "-privacy-suffix"

fun privacyFolder(): File {
    return App.getAppContext().getExternalFilesDir("privacy") ?: App.getAppContext().getDir("privacy", Context.MODE_PRIVATE)
}

fun dataRoot(): File {
    return App.getAppContext().getDir("mihe_data", Context.MODE_PRIVATE)
}
