/*
 * Gson shape of both lock replies, whose data holds the status word the view model compares.
 */
package com.hello.sandbox.ui.lock

import androidx.annotation.Keep
import com.hello.sandbox.ui.upgrade.Meta

@Keep
data class LockState(
    var meta: Meta,
    var data: String?
)
