/*
 * Reads the installed version code, compares it with the server's, and shows an update popup whose
 * confirm button opens the download link in a browser.
 */
package com.hello.sandbox.ui.upgrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.hello.sandbox.common.util.PackageUtil
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.showPopup

object UpgradeChecker {

    fun currentVersionCode(context: Context): Int {
        return PackageUtil.getVersionCode(context).toInt()
    }

    fun hasNewVersion(info: UpgradeInfo): Boolean {
        // The comparison is strictly greater: server 121 against installed 120 gives true, and 120
        // against 120 gives false.
        return info.newVersionCode > currentVersionCode(top.drararen.blackboxa.app.App.getInstance())
    }

    /**
     * Confirm opens the download link in the browser.
     */
    fun showAppUpgradePopUp(context: Context, info: UpgradeInfo) {
        // A null newVersion leaves the title ending in a space, and a null toast leaves the
        // content empty.
        BasePopup(
            context,
            title = "发现新版本 ${info.newVersion ?: ""}",
            content = info.toast ?: "",
            confirmText = "立即更新",
            cancelText = "以后再说",
            onConfirm = {
                info.downloadUrl()?.let {
                    // NEW_TASK is added because the context passed in may not be an activity; a
                    // null downloadUrl starts nothing.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            },
            onCancel = {
            }
        ).showPopup(context)
    }
}
