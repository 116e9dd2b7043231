/*
 * Robolectric tests for DefaultDialogBehavior and ThemeUtils, using MaterialDialog in a plain
 * Activity. The width test calls configureWindow with a huge, a zero and a small maximum width and
 * reads the window attributes each time. The focus test shows a dialog, focuses its positive
 * button, then runs onShow and idles so posted focus changes land. The theme test checks a light
 * and a dark platform Material theme.
 */
package dialogs

import android.app.Activity
import android.graphics.Point
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.WindowManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.hello.miheapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogBehaviorTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun windowWidthIsCappedByScreenMargins() {
        val dialog = MaterialDialog(activity)
        val window = dialog.window!!
        // 100000 is wider than any screen, so the width falls back to the screen width less one
        // margin per side; for example, a 480 px screen with 16 px margins would give 448.
        DefaultDialogBehavior.configureWindow(activity, window, dialog.view, 100000)
        val screen = Point().also { window.windowManager.defaultDisplay.getSize(it) }
        val margin = activity.resources.getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin)
        assertEquals(screen.x - 2 * margin, window.attributes.width)
        // softInputMode mixes state bits with adjust bits; masking with 0xf0 keeps only the adjust
        // part.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, window.attributes.softInputMode and 0xf0)
        // Zero is handled like no cap and gives the same margin-limited width.
        DefaultDialogBehavior.configureWindow(activity, window, dialog.view, 0)
        assertEquals(screen.x - 2 * margin, window.attributes.width)
        DefaultDialogBehavior.configureWindow(activity, window, dialog.view, 50)
        // A cap below the screen width is used as it is.
        assertEquals(50, window.attributes.width)
    }

    @Test
    fun showFocusesNegativeButtonBeforePositive() {
        val dialog = MaterialDialog(activity).positiveButton(text = "OK").negativeButton(text = "No")
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        // Focusing the positive button first shows that the later negative focus comes from onShow
        // and not from the layout's default.
        assertTrue(dialog.getActionButton(WhichButton.POSITIVE).requestFocus())
        DefaultDialogBehavior.onShow(dialog)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.getActionButton(WhichButton.NEGATIVE).isFocused)
    }

    @Test
    fun lightThemeIsToldFromItsTextColour() {
        assertTrue(ThemeUtils.isLightTheme(ContextThemeWrapper(activity, android.R.style.Theme_Material_Light)))
        assertFalse(ThemeUtils.isLightTheme(ContextThemeWrapper(activity, android.R.style.Theme_Material)))
    }
}
