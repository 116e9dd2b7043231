/*
 * Checks CalcFragment.evaluate: 1+2×3 gives 7 because 2×3 is worked out first, results print
 * without a trailing .0, and division by zero or a trailing operator gives null.
 */
package com.hello.sandbox.calc.frag

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CalcFragmentTest {

    @Test
    fun expressionsWorkOutWithProductsFirstAndBadOnesGiveNull() {
        assertEquals("7", CalcFragment.evaluate("1+2×3"))
        assertEquals("0.5", CalcFragment.evaluate("1÷2"))
        assertEquals("-4", CalcFragment.evaluate("2-6"))
        assertNull(CalcFragment.evaluate("1÷0"))
        assertNull(CalcFragment.evaluate("1+"))
    }
}
