/*
 * Response wrapper that pairs a Meta with upgrade data, which may be null.
 */
package com.hello.sandbox.ui.upgrade

import androidx.annotation.Keep

@Keep
data class UpgradeResult(
    var meta: Meta,
    var data: UpgradeInfo?
)
