/*
 * Gives each thread its own java.util.Random, created on that thread's first get.
 */
package random

internal class ThreadLocalHolder : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
