/*
 * Relays fresh installs: for ACTION_PACKAGE_ADDED broadcasts not marked as replacing, it reads the
 * package name from the intent data and posts it on the default EventBus under a fixed event key.
 */
package com.hello.sandbox.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.hello.sandbox.profile.owner.EventMessage
import org.greenrobot.eventbus.EventBus

class SuggestInstallReceiver : BroadcastReceiver() {

    /**
     * Package broadcasts carry a package:<name> URI, so the scheme-specific part is the name; an
     * intent without data gives null.
     */
    private fun getPackageNameFromIntent(intent: Intent): String? {
        return if (intent.data == null)
            null
        else intent.data!!.schemeSpecificPart
    }

    // Posts an event when a new (not replaced) package has been installed.
    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_PACKAGE_ADDED == intent.action) {
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                val packageName: String? = getPackageNameFromIntent(intent)
                // Stops on null or empty names, which also keeps the !! below from throwing.
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }
                val event = EventMessage("suggest_install_app_install_success_event", packageName!!)
                EventBus.getDefault().post(event)
            }
        }
    }
}
