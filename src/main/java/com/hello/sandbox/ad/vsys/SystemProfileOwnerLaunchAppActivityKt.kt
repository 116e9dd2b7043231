/*
 * Starts SystemProfileOwnerLaunchAppActivity with the app's name, package and source dir as
 * extras.
 */
package com.hello.sandbox.ad.vsys

import android.content.Context
import android.content.Intent

fun launchProfileOwnerApp(context: Context, thirdAppPackageName: String, thirdAppName: String, thirdAppSourceDir: String) {
    val intent = Intent(context, SystemProfileOwnerLaunchAppActivity::class.java).apply {
        putExtra("key_app_name", thirdAppName)
        putExtra("key_app_package", thirdAppPackageName)
        putExtra("key_app_source_dir", thirdAppSourceDir)
    }
    // No NEW_TASK flag is added, so the context must be able to start activities without one.
    context.startActivity(intent)
}
