package com.hello.sandbox.profile.owner

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.util.LocalAppConfig

/**
 * Watches the foreground window in the base space. After an app of the profile space was opened
 * (setSilence(false)), coming back to the home screen hides the profile's apps (action 6) when
 * auto-hide is on; it then stays silent until the next launch.
 */
class WatchingAccessibilityService : AccessibilityService() {

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (silence || event?.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return
        }
        val packageName = event.packageName?.toString() ?: return
        if (Util.getLauncherPackageName(this).contains(packageName) && LocalAppConfig.canAutoHideApp(this)) {
            runCatching {
                Util.startActivity(
                    this,
                    "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
                    ProfileOwnerEmptyActivity::class.java
                ) {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.putExtra("key_action_custom", ProConstant.ACTION_RETURN_TO_DESKTOP)
                }
            }
            silence = true
        }
    }

    override fun onInterrupt() {
    }

    companion object {
        @Volatile
        private var silence = true

        @JvmStatic
        fun setSilence(silence: Boolean) {
            this.silence = silence
        }
    }
}
