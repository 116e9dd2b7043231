/*
 * A PopupWindow holding the builder's content view, sized from the builder's layout params.
 * BubbleManager shows it at the top centre of its activity.
 */
package bubble

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A tip shown in a PopupWindow near the top of the screen.
 */
class BubblePopup(val builder: Builder) {

    class Builder(val context: Context, val contentView: View) {
        /**
         * Width and height are read once, when popupWindow is built in the constructor. Changing
         * them afterwards has no effect.
         */
        var layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var cancelable = true
        var showArrow = true
    }

    /**
     * Not focusable, so the window behind keeps key input.
     */
    val popupWindow: PopupWindow = PopupWindow(
        builder.contentView, builder.layoutParams.width, builder.layoutParams.height, false
    ).apply {
        // When cancelable, a touch outside the bubble dismisses it.
        isOutsideTouchable = builder.cancelable
        // A transparent background, which PopupWindow needs on older platforms for outside touches
        // to dismiss it.
        setBackgroundDrawable(ColorDrawable(0))
    }
}
