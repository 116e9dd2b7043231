/*
 * Reacts to package added and removed broadcasts, skipping those that belong to an update. When
 * ProfileMainActivity.activityLive is set, the package name goes out as an add or remove
 * EventMessage; otherwise only added packages are passed to Util.hiddenApplication and removals
 * are dropped.
 */
package com.hello.sandbox.profile.owner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_PACKAGE_ADDED
import android.content.Intent.ACTION_PACKAGE_REMOVED
import android.content.Intent.EXTRA_REPLACING
import android.text.TextUtils

import com.hello.sandbox.profile.owner.ProConstant.LIVE_EVENT_KEY_ADD_APPLICATION
import com.hello.sandbox.profile.owner.ProConstant.LIVE_EVENT_KEY_REMOVE_APPLICATION
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.profile.owner.utils.Util

import eventbus.internal.EventDispatcher

class PackageMonitorReceiver : BroadcastReceiver() {

    private fun getPackageNameFromIntent(intent: Intent): String? {
        // A package broadcast carries a URI such as package:com.example.app, whose scheme-specific
        // part is com.example.app.
        return if (intent.data == null) null else intent.data!!.schemeSpecificPart
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action

        if (ACTION_PACKAGE_ADDED == action || ACTION_PACKAGE_REMOVED == action) {
            val packageName = getPackageNameFromIntent(intent)
            // isEmpty also covers null, so the packageName!! calls below cannot throw.
            if (TextUtils.isEmpty(packageName)) {
                return
            }
            // Ignore replace actions
            val replacing = intent.getBooleanExtra(EXTRA_REPLACING, false)
            // An update sends a removal and an addition both marked replacing, so skipping them
            // keeps an update from looking like a removed or new app.
            if (replacing) {
                return
            }
            if (ProfileMainActivity.activityLive) {
                val liveMessageKey = if (ACTION_PACKAGE_ADDED == action) LIVE_EVENT_KEY_ADD_APPLICATION else LIVE_EVENT_KEY_REMOVE_APPLICATION
                EventDispatcher.getInstance().dispatchEvent(EventMessage(liveMessageKey, packageName!!))
            } else {
                if (ACTION_PACKAGE_ADDED == action) {
                    Util.hiddenApplication(context, packageName!!)
                }
            }
        }
    }
}
