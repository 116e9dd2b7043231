/*
 * Shared holder for one MethodSet of three nullable reflected Methods; cached starts as null.
 */
package app.reflect

import java.lang.reflect.Method

object ReflectCache {
    val EMPTY = MethodSet(null, null, null)
    var cached: MethodSet? = null

    class MethodSet(
        val walkMethod: Method?, val callerMethod: Method?,
        val stackMethod: Method?
    ) {
    }
}
