/*
 * Listens for the close-system-dialogs broadcast and, when the reason is the home key, the assist
 * gesture or recent apps and canAutoHideApp allows it, starts hideAllAppFromProfileAppManager. It
 * then either sends a hidden-application EventMessage when ProfileMainActivity.activityLive is
 * set, or calls hideAllApp directly.
 */
package com.hello.sandbox.profile.owner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.hello.sandbox.profile.owner.ProConstant.LIVE_EVENT_KEY_HIDDEN_APPLICATION
import com.hello.sandbox.profile.owner.ProConstant.SYSTEM_DIALOG_REASON_ASSIST
import com.hello.sandbox.profile.owner.ProConstant.SYSTEM_HOME_KEY
import com.hello.sandbox.profile.owner.ProConstant.SYSTEM_HOME_RECENT_APPS
import com.hello.sandbox.profile.owner.ProConstant.SYSTEM_REASON
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.util.LocalAppConfig

import eventbus.internal.EventDispatcher

class CloseSystemDialogActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Kotlin's String?.equals extension returns false for a null action instead of throwing.
        if (intent.action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, false)) {
            val reason = intent.getStringExtra(SYSTEM_REASON)
            // TextUtils.isEmpty is true for null, so past this check reason is non-null and the
            // reason!! below cannot throw.
            if (!TextUtils.isEmpty(reason)) {
                if (LocalAppConfig.canAutoHideApp(context)) {
                    if (SYSTEM_HOME_KEY == reason || SYSTEM_DIALOG_REASON_ASSIST == reason || SYSTEM_HOME_RECENT_APPS == reason) {
                        if (LocalAppConfig.canAutoHideApp(context)) {
                            //隐藏所有应用
                            hideAllAppFromProfileAppManager(context)
                            // Either branch runs while the hiding started above may still be in
                            // progress, because that call returns as soon as it subscribes.
                            if (ProfileMainActivity.activityLive) {
                                EventDispatcher.getInstance().dispatchEvent(EventMessage(LIVE_EVENT_KEY_HIDDEN_APPLICATION, reason!!))
                            } else {
                                hideAllApp(context)
                            }

                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "CloseSystemDialogActionReceiver"
    }
}
