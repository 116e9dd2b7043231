/*
 * Device admin receiver whose provisioning callback only defers to the base class;
 * getComponentName builds the ComponentName for this receiver from the application context.
 */
package com.hello.sandbox.profile.owner

import android.app.admin.DeviceAdminReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class VboxDeviceReceiver : DeviceAdminReceiver() {

    override fun onProfileProvisioningComplete(context: Context, intent: Intent) {
        super.onProfileProvisioningComplete(context, intent)
    }

    companion object {
        val TAG = "DeviceReceiver"
        fun getComponentName(context: Context): ComponentName {
            return ComponentName(context.applicationContext, VboxDeviceReceiver::class.java)
        }
    }
}
