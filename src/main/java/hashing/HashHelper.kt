package hashing

object HashHelper {
    /**
     * Spreads the bits of the hash code (murmur3 mix), so tables indexed by its low bits fill evenly.
     */
    @JvmStatic
    fun smearedHash(o: Any?): Int =
        0x1b873593 * Integer.rotateLeft((o?.hashCode() ?: 0) * -0x3361d2af, 15)
}
