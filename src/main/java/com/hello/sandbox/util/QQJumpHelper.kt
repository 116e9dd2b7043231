/*
 * Opens a QQ link with an ACTION_VIEW intent from the given activity. It uses the group-join link
 * when the QQ package is installed and the home-page link otherwise.
 */
package com.hello.sandbox.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.hello.sandbox.Constant
import com.hello.sandbox.SandBoxCore

object QQJumpHelper {
    fun jumpQQGroup(act: Activity) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        if (SandBoxCore.get().isPackageNotInstalled("com.tencent.mobileqq")) {
            intent.data = Uri.parse(Constant.QQ_HOME)
        } else {
            intent.data = Uri.parse(Constant.QQ_JOIN_GROUP)
        }
        // This call throws ActivityNotFoundException if nothing can handle the URI.
        act.startActivity(intent)
    }
}
