/*
 * Clamps a Long into given bounds and builds a half-open IntRange2.
 */
package ranges

fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

infix fun Int.until(to: Int): IntRange2 {
    // MIN_VALUE has nothing below it, so to - 1 would wrap around; the shared empty range is
    // returned instead.
    if (to <= Integer.MIN_VALUE) return IntRange2.EMPTY
    return IntRange2(this, to - 1)
}
