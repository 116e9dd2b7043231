package app.security

import android.content.res.Resources

/**
 * Shared helpers.
 */
object SecurityHelper {

    /**
     * dp to px on the screen's density, rounded.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
