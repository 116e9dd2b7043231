/*
 * Supplies the standard MaterialDialog behavior. On show it moves focus to an action button.
 * configureWindow sizes the window from the screen size and dimension resources, capping the
 * layout's height and the window's width. The object also inflates the md_dialog_base layout, maps
 * a dark flag to the MD_Dark or MD_Light style, and paints the layout's background and corner
 * radii.
 */
package dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.Px
import app.util.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.hello.miheapp.R
import kotlin.math.min

/**
 * The default [DialogBehavior].
 *
 *
 * This object also contains helpers for inflating the base layout, picking the theme
 * and drawing the window background.
 */
internal object DefaultDialogBehavior : DialogBehavior {

    /** Requests focus on the negative button if it is shown, otherwise on the positive one.  */
    override fun onShow(dialog: MaterialDialog) {
        // The negative button takes priority. When it is shown, focus is posted to it and the
        // method returns, so the positive button is tried only when the negative one is hidden.
        dialog.getActionButton(WhichButton.NEGATIVE)
            .run {
                if (ViewUtils.isShown(this)) {
                    post { requestFocus() }
                    return
                }
            }

        dialog.getActionButton(WhichButton.POSITIVE)
            .run {
                if (ViewUtils.isShown(this)) {
                    post { requestFocus() }
                }
            }
    }

    override fun onPreShow(dialog: MaterialDialog) {}

    /**
     * Configures the dialog window that pops up.
     */
    override fun configureWindow(
        creatingContext: Context,
        window: Window,
        view: DialogLayout,
        @Px maxWidth: Int?
    ) {
        // Only a maxWidth of 0 skips all window setup. A null maxWidth falls back to the
        // md_dialog_max_width resource below.
        if (maxWidth == null || maxWidth != 0) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            window.windowManager?.let { manager ->
                val res = creatingContext.resources
                val (screenWidth: Int, screenHeight: Int) =
                    Point()
                        .also { point: Point ->
                            manager.defaultDisplay.getSize(point)
                        }.let { point: Point ->
                            Pair(point.x, point.y)
                        }
                // The height cap is the screen height minus the vertical margin on both sides; for
                // example, 1920 with a 24px margin gives 1872.
                view.maxHeight =
                    screenHeight - (2 * res.getDimensionPixelSize(R.dimen.md_dialog_vertical_margin))

                // Edits a copy of the current attributes and assigns it back, so every other
                // window attribute keeps its value and only width changes.
                WindowManager.LayoutParams()
                    .also { params: WindowManager.LayoutParams ->
                        params.copyFrom(window.attributes)

                        val maxScreenWidth = screenWidth -
                                (2 * res.getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin))
                        // Takes the smaller of the requested width and the screen width minus both
                        // horizontal margins. For example, a 1080 screen with a 32px margin gives
                        // 1016, so a 560 width stays 560 and a 1200 width becomes 1016.
                        params.width = min(
                            maxWidth ?: res.getDimensionPixelSize(R.dimen.md_dialog_max_width),
                            maxScreenWidth
                        )
                    }
                    .let { params: WindowManager.LayoutParams ->
                        window.attributes = params
                    }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun inflateBase(
        creatingContext: Context,
        window: Window,
        inflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup {
        // Inflating with a null parent and attachToRoot false returns the layout's root
        // unattached, and the cast requires that root to be a ViewGroup.
        return inflater
            .inflate(R.layout.md_dialog_base, null, false) as ViewGroup
    }

    fun getThemeResId(dark: Boolean): Int {
        return if (dark) {
            R.style.MD_Dark
        } else {
            R.style.MD_Light
        }
    }

    /**
     * Draws rounded corners and the background color of the window.
     *
     * @param view  The dialog layout.
     * @param color The window background color.
     * @param radii The radius of the rounded corners.
     */
    fun setRoundedBackground(
        view: DialogLayout,
        @ColorInt color: Int,
        radii: Float
    ) {
        // only set top corner radii
        arrayOf(radii, radii, radii, radii, 0f, 0f, 0f, 0f)
            .toFloatArray()
            .let {
                // The layout gets the eight-value array: four radii values, then four zeros. The
                // drawable below gets a single cornerRadius for all corners.
                view.cornerRadii = it
                GradientDrawable()
                    .apply {
                        cornerRadius = radii
                        setColor(color)
                    }
                    .let {
                        // The drawable carries both the color and the uniform radius, and replaces
                        // any earlier background on the layout.
                        view.setBackground(it)
                    }
            }
    }

    override fun onDismiss() {
    }
}
