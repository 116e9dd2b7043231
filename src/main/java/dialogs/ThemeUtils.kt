package dialogs

import android.content.Context
import android.graphics.Color
import androidx.annotation.CheckResult
import com.afollestad.materialdialogs.utils.MDUtil

object ThemeUtils {
    /**
     * @return True if the theme of the passed [Context] has a light theme context.
     */
    @CheckResult
    fun isLightTheme(context: Context): Boolean {
        // the darkness of the primary text color decides the theme
        (MDUtil.resolveColor(
            context, attr = android.R.attr.textColorPrimary
        ))
            .takeIf { (it != 0) }
            ?.run {
                (0.299 * Color.red(this))
                    .plus(0.587 * Color.green(this))
                    .plus(0.114 * Color.blue(this))
                    .let {
                        // Weighted luminance 0..255 turned into darkness 0..1; pure black text
                        // gives 1, so the theme counts as light.
                        1 - it / 255
                    }
                    .takeIf { it >= 0.5 }
                    ?.run {
                        return true
                    }
            }
        // An attribute result of 0 or darkness below 0.5 both yield false.
        return false
    }

}
