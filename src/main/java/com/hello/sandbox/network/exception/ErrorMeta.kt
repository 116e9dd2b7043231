/*
 * Error code and message pair, held by ErrorMsg as its meta.
 */
package com.hello.sandbox.network.exception

import androidx.annotation.Keep

@Keep
data class ErrorMeta(var code: Int, var message: String)
