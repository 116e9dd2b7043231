package v

import android.content.Context
import android.widget.FrameLayout

/**
 * The view kit's FrameLayout.
 */
open class VFrame(context: Context) : FrameLayout(context)
