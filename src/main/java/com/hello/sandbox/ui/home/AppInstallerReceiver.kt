/*
 * Forwards package add and remove broadcasts to the listener with the action and data URI; every
 * other action is dropped.
 */
package com.hello.sandbox.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

class AppInstallerReceiver(var listener: AppInstallerListener) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action: String? = intent?.action
        val data: Uri? = intent?.data //string: package:packageName
        // A null intent gives a null action, which matches neither constant, so nothing is
        // forwarded.
        if (action == Intent.ACTION_PACKAGE_REMOVED || action == Intent.ACTION_PACKAGE_ADDED) {
            listener.onAppInstallOrUnInstall(action, data)
        }
    }
}
