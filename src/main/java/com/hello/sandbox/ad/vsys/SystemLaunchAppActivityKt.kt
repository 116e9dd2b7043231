/*
 * Looks up the intent's package in the sandbox package manager for the given user. It starts
 * SystemLaunchAppActivity with the app label, source dir, original intent and user id.
 */
package com.hello.sandbox.ad.vsys

import android.content.Intent
import com.hello.sandbox.SandBoxCore

/**
 * 系统分身启动应用
 */
fun launchApp(intent: Intent, userId: Int) {
    // Returns without launching if the package isn't installed for that user.
    val packageInfo = SandBoxCore.getBPackageManager().getPackageInfo(intent.`package`, 0, userId) ?: return
    val launchAppIntent = Intent(SandBoxCore.getContext(), SystemLaunchAppActivity::class.java).apply {
        putExtra("key_app_name", packageInfo.applicationInfo!!.loadLabel(SandBoxCore.getContext().packageManager))
        putExtra("key_app_package", intent.`package`)
        putExtra("key_app_source_dir", packageInfo.applicationInfo!!.sourceDir)
        putExtra(KEY_APP_LAUNCH_INTENT, intent)
        putExtra(KEY_APP_USER_ID, userId)
        // Needed because the activity is started from the sandbox core context rather than from an
        // Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    SandBoxCore.getContext().startActivity(launchAppIntent)
}

const val KEY_APP_LAUNCH_INTENT: String = "key_app_launch_intent"
const val KEY_APP_USER_ID: String = "key_app_user_id"
