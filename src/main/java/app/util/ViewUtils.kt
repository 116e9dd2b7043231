/*
 * Checks only the view's own visibility flag, not its ancestors'.
 */
package app.util

import android.view.View

object ViewUtils {
    @JvmStatic
    fun isShown(view: View): Boolean = view.visibility == View.VISIBLE
}
