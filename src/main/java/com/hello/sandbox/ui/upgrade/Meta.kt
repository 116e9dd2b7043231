package com.hello.sandbox.ui.upgrade

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The "meta" of every server reply; code 200 means success.
 */
@Keep
data class Meta(var code: Int?) : Serializable
