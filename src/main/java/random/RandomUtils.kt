/*
 * Returns n random bytes drawn from one shared SecureRandom instance.
 */
package random

import java.security.SecureRandom

object RandomUtils {
    private val secureRandom = SecureRandom()

    @JvmStatic
    fun randomBytes(n: Int): ByteArray = ByteArray(n).also { secureRandom.nextBytes(it) }
}
