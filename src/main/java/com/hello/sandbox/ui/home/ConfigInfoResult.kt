/*
 * Internal parse target for the config reply, whose data may be null.
 */
package com.hello.sandbox.ui.home

import androidx.annotation.Keep
import com.hello.sandbox.ui.upgrade.Meta

@Keep
internal data class ConfigInfoResult(
    var meta: Meta,
    var data: ConfigInfo?
)
