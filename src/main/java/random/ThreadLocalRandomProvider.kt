/*
 * Supplies ProvidedRandom with the java.util.Random held by a ThreadLocalHolder.
 */
package random

internal class ThreadLocalRandomProvider : ProvidedRandom() {
    private val threadLocal = ThreadLocalHolder()
    override fun getRandom(): java.util.Random {
        return threadLocal.get()
    }
}
