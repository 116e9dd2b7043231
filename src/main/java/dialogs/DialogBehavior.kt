package dialogs

import android.content.Context
import android.view.Window
import androidx.annotation.Px
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout

/**
 * Defines methods by which component dialogs should handle certain operations.
 */
interface DialogBehavior {

    /**
     * The default implementation leaves onPreShow and onDismiss empty; a null maxWidth in
     * configureWindow lets the implementation pick its own width.
     */
    fun onPreShow(dialog: MaterialDialog)

    fun onShow(dialog: MaterialDialog)

    fun onDismiss()

    /** Configures the dialog window that pops up.  */
    fun configureWindow(
        creatingContext: Context,
        window: Window,
        view: DialogLayout,
        @Px maxWidth: Int?
    )
}
