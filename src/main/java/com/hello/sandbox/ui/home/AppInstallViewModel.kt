/*
 * Bridges a package broadcast receiver to LiveData. registerReceiver creates an
 * AppInstallerReceiver that calls back into onAppInstallOrUnInstall, which posts each event to
 * observers. unregister, or onCleared when the view model is cleared, removes the receiver.
 */
package com.hello.sandbox.ui.home

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Listens to package adds and removals on the device and posts each as (action, data).
 */
class AppInstallViewModel : ViewModel(), AppInstallerListener {
    val appinstallOrUninstallData = MutableLiveData<Pair<String?, Uri?>>()
    private var receiver: AppInstallerReceiver? = null
    private var context: Context? = null

    fun registerReceiver(context: Context) {
        // A second call while a receiver is registered does nothing, so the receiver is never
        // registered twice.
        if (receiver != null) {
            return
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addDataScheme("package")
        // Holds the application context rather than the caller's, so the view model does not keep
        // an activity alive.
        this.context = context.applicationContext
        receiver = AppInstallerReceiver(this)
        this.context!!.registerReceiver(receiver, filter)
    }

    fun unregister() {
        // Safe to call repeatedly: after the first call the receiver is null and nothing is
        // unregistered again.
        receiver?.let { context?.unregisterReceiver(it) }
        receiver = null
    }

    override fun onAppInstallOrUnInstall(action: String?, data: Uri?) {
        appinstallOrUninstallData.postValue(action to data)
    }

    override fun onCleared() {
        unregister()
    }
}
