/*
 * Plain holder of four mutable values; @Keep stops code shrinkers from removing or renaming it.
 */
package com.hello.sandbox.ad

import androidx.annotation.Keep

@Keep
class RequestInfo(var id: String, var appId: String, var timestamp: Long, var sign: String)
