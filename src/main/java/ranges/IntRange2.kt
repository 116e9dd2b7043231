/*
 * Closed integer range with step 1 whose bounds live in the inherited a and b.
 */
package ranges

class IntRange2(start: Int, endInclusive: Int) : s9.b_2(start, endInclusive, 1), s9.a_2<Int> {
    override val endInclusive: Int get() = b

    override val start: Int get() = a

    override fun equals(other: Any?): Boolean {
        // All empty ranges are equal regardless of bounds, so IntRange2(1, 0) equals IntRange2(5,
        // 2).
        return other is IntRange2 && (isEmpty() && other.isEmpty() || a == other.a && b == other.b)
    }

    override fun hashCode(): Int {
        // Matches equals: every empty range hashes to -1.
        return if (isEmpty()) -1 else 31 * a + b
    }

    override fun isEmpty(): Boolean = a > b

    override fun toString(): String = "$a..$b"

    companion object {
        val EMPTY = IntRange2(1, 0)
    }
}
