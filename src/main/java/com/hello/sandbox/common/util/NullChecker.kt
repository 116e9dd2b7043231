/*
 * True for any non-null object.
 */
package com.hello.sandbox.common.util

object NullChecker {

    @JvmStatic
    fun notNull(obj: Any?): Boolean = obj != null
}
