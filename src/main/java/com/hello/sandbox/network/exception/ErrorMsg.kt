/*
 * Wrapper around one ErrorMeta, which may be null.
 */
package com.hello.sandbox.network.exception

import androidx.annotation.Keep

@Keep
data class ErrorMsg(var meta: ErrorMeta?)
