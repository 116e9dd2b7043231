package random

import kotlin.random.Random

/**
 * Random implementation that draws its values from a
 * [java.util.Random] instance supplied by subclasses.
 */
public abstract class ProvidedRandom : Random() {
    abstract fun getRandom(): java.util.Random
    /**
     * Keeps the top bitCount bits of one 32-bit draw; bitCount 8 shifts right by 24, giving
     * 0..255, and bitCount 0 gives 0.
     */
    override fun nextBits(bitCount: Int) = (getRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    fun nextDelegateInt(): Int = getRandom().nextInt()

}
