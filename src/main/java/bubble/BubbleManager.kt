package bubble

import android.app.Activity
import android.view.Gravity

/**
 * Shows bubbles over their activity's window; with onlyOne, a newer bubble closes the one shown.
 */
class BubbleManager private constructor() {

    object Holder {
        @JvmField
        val INSTANCE = BubbleManager()
    }

    private var shown: BubblePopup? = null

    fun show(bubble: BubblePopup, onlyOne: Boolean) {
        if (onlyOne) {
            shown?.popupWindow?.dismiss()
        }
        val activity = bubble.builder.context as? Activity ?: return
        if (activity.isFinishing) return
        bubble.popupWindow.showAtLocation(activity.window.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
        shown = bubble
    }
}
