/*
 * checkState throws IllegalStateException with the message when its condition is false;
 * setActionEnabled turns a MaterialDialog's positive button on or off.
 */
package common

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled

object CommonHelper {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        if (!expression) {
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    fun setActionEnabled(dialog: MaterialDialog, enabled: Boolean) {
        dialog.setActionButtonEnabled(WhichButton.POSITIVE, enabled)
    }
}
