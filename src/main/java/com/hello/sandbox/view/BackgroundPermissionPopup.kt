package com.hello.sandbox.view

import android.app.Activity

/**
 * Asks for the "open screens from the background" permission: confirm leads to the permission
 * page, cancel only closes.
 */
class BackgroundPermissionPopup(
    activity: Activity,
    title: String,
    content: String,
    confirm: () -> Unit,
    cancel: () -> Unit,
    confirmText: String,
    cancelText: String
) : BasePopup(activity, title, content, Runnable { confirm() }, Runnable { cancel() }, confirmText, cancelText)
