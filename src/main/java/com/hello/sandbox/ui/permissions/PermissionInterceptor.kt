/*
 * Shows a bubble popup with the given title and description at the top of the activity while a
 * permission request is pending. launchPermissionRequest starts the request fragment and schedules
 * the bubble 200 ms later. finishPermissionRequest clears mRequestFlag and dismisses the bubble,
 * so both methods share that flag and the lazily created popup.
 */
package com.hello.sandbox.ui.permissions

import android.app.Activity
import com.hello.sandbox.common.Au
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionFragment

class PermissionInterceptor(
    private val permissionTitle: String,
    private val permissionDesc: String
) : IPermissionInterceptor {

    /**
     * True from launch until finish. The delayed task reads it, so a request that ends within 200
     * ms never shows the bubble.
     */
    private var mRequestFlag = false

    private var simplePushPopupWindow: SimplePushPopupWindow? = null

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {
        mRequestFlag = true
        PermissionFragment.launch(activity, ArrayList(allPermissions), this, callback)

        // Show the explanation bubble only if the request is still pending after a short delay
        Au.postDelayed(activity, {
            if (!mRequestFlag) {
                return@postDelayed
            }

            if (activity.isFinishing || activity.isDestroyed) {
                return@postDelayed
            }

            // Created once and reused on later requests, so the title and description stay those
            // given to this interceptor's constructor.
            if (simplePushPopupWindow == null) {
                simplePushPopupWindow = SimplePushPopupWindow(activity, permissionTitle, permissionDesc)
            }

            simplePushPopupWindow?.show()
        }, 200L)
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Denials go straight to the caller's callback with no extra UI.
        callback?.onDenied(deniedPermissions, doNotAskAgain)
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        mRequestFlag = false
        // Null if no request has yet reached the delayed task, so there is nothing to hide.
        simplePushPopupWindow?.dismiss()
    }
}
