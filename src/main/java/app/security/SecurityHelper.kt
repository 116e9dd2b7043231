package app.security

import android.content.res.Resources
import android.util.Log
import indicator.IndicatorConfig

object SecurityHelper {
    @JvmStatic
    fun logSecurityError(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * Two hex digits a byte, either case; a bad digit or an odd length gives an empty array.
     */
    @JvmStatic
    fun hexStringToBytes(hex: String): ByteArray {
        if (hex.length % 2 != 0) return ByteArray(0)
        val result = ByteArray(hex.length / 2)
        for (i in result.indices) {
            val high = Character.digit(hex[i * 2], 16)
            val low = Character.digit(hex[i * 2 + 1], 16)
            if (high < 0 || low < 0) return ByteArray(0)
            result[i] = ((high shl 4) or low).toByte()
        }
        return result
    }

    /**
     * Lowercase hex, two digits a byte; "" for null input.
     */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(Character.forDigit((b.toInt() shr 4) and 0xf, 16)).append(Character.forDigit(b.toInt() and 0xf, 16))
        }
        return sb.toString()
    }

    @JvmStatic
    fun equalsNullable(a: Any?, b: Any?): Boolean = a == b

    /**
     * x of the dot at index: half the largest dot, then one pitch (width + gap) per index.
     */
    @JvmStatic
    fun calculateOffset(options: IndicatorConfig, maxRadius: Float, index: Int): Float =
        maxRadius / 2 + (options.normalSliderWidth + options.sliderGap) * index

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
