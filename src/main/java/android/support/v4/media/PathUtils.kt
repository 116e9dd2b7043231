/*
 * Reports whether a non-empty path names an existing file or directory.
 */
package android.support.v4.media

import java.io.File

object PathUtils {

    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
