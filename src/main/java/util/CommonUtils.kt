package util

import java.io.File

object CommonUtils {

    /**
     * A platform or AndroidX fragment.
     */
    @JvmStatic
    fun isFragment(obj: Any?): Boolean =
        obj is androidx.fragment.app.Fragment || obj is android.app.Fragment

    /**
     * The whole file as UTF-8 text.
     */
    @JvmStatic
    fun readFileText(file: File): String = file.readText(Charsets.UTF_8)
}
