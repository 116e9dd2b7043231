/*
 * Gson-parsed ad switch response: a status meta plus the switch value.
 */
package com.hello.sandbox.ad

import androidx.annotation.Keep
import com.hello.sandbox.ui.upgrade.Meta

@Keep
data class AdSwitch(
    var meta: Meta,
    var data: String?
)
