/*
 * Walks an integer progression from start toward end by step and yields end as its last value.
 */
package ranges

class IntProgressionIterator(start: Int, end: Int, val step: Int) : IntIterator() {
    val end: Int = end

    /**
     * An empty progression starts at end with hasNext false; otherwise end must be reachable from
     * start in whole steps, as with 1, 5, 2 giving 1, 3, 5.
     */
    var next = if (step > 0) if (start > end) end else start else if (start < end) end else start
    var hasNext = if (step > 0) start <= end else start >= end

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
