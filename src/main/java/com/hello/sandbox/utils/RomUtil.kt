/*
 * Each check passes when either the manufacturer or the brand equals one of the given names,
 * ignoring case, so a match on the brand alone is enough.
 */
package com.hello.sandbox.utils

import android.os.Build

/**
 * The device's ROM, from its manufacturer and brand.
 */
object RomUtil {

    private fun isRom(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    @JvmStatic
    fun isXiaomi(): Boolean = isRom("xiaomi", "redmi")

    @JvmStatic
    fun isHuawei(): Boolean = isRom("huawei", "honor")

    @JvmStatic
    fun isOppo(): Boolean = isRom("oppo", "realme", "oneplus")

    @JvmStatic
    fun isVivo(): Boolean = isRom("vivo", "iqoo")
}
