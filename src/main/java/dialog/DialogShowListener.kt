/*
 * Forwards the platform show event to DialogCallbacks.invokeListeners, passing the dialog's i
 * member and the dialog.
 */
package dialog

import android.content.DialogInterface

import callbacks.DialogCallbacks

class DialogShowListener(val dialog: com.afollestad.materialdialogs.a_2) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        DialogCallbacks.invokeListeners(dialog.i, dialog)
    }
}
