/*
 * Callback that AppInstallViewModel implements to receive package adds and removals.
 */
package com.hello.sandbox.ui.home

import android.net.Uri

interface AppInstallerListener {
    fun onAppInstallOrUnInstall(action: String?, data: Uri?)
}
