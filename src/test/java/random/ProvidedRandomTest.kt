/*
 * Checks that nextInt over the one-value range [5, 6) always returns 5, and that nextBits(8) stays
 * within 0 to 255.
 */
package random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import randomlocal.ThreadLocalRandomImpl

class ProvidedRandomTest {
    @Test
    fun nextIntOfOneValueRangeGivesThatValue() {
        val random = ThreadLocalRandomImpl()
        repeat(20) { assertEquals(5, random.nextInt(5, 6)) }
        repeat(20) { assertTrue(ThreadLocalRandomProvider().nextBits(8) in 0..255) }
    }
}
