/*
 * Checks that addSuppressedSafely attaches the second throwable to the first as its one and only
 * suppressed exception.
 */
package app.throwable

import org.junit.Assert.assertSame
import org.junit.Test

class ThrowableHelperTest {
    @Test
    fun addsTheSuppressedException() {
        val cause = IllegalStateException("a")
        val other = RuntimeException("b")
        ThrowableHelper().addSuppressedSafely(cause, other)
        assertSame(other, cause.suppressed.single())
    }
}
