package com.hello.sandbox.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system page where the user lets this app show windows over others; the result comes
 * back to the activity under the given request code.
 */
object SystemAlertWindow {

    @JvmStatic
    fun start(activity: Activity, requestCode: Int) {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)
        )
        activity.startActivityForResult(intent, requestCode)
    }
}
