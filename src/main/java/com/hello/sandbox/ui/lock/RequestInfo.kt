/*
 * Body posted to both lock endpoints, where sign must hash this same id and timestamp.
 */
package com.hello.sandbox.ui.lock

import androidx.annotation.Keep

@Keep
class RequestInfo(var id: String, var appId: String, var timestamp: Long, var sign: String)
