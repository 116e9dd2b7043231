/*
 * Response to the feedback push; data is nullable, so callers must handle null as well as false.
 */
package com.hello.sandbox.ui.home

import com.google.gson.annotations.SerializedName
import com.hello.sandbox.ui.upgrade.Meta

internal data class PushFeedBackProblemResult(
    @SerializedName("meta") var meta: Meta,
    @SerializedName("data") var data: Boolean? = false,
)
