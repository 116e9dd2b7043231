/*
 * An open TextView subclass that defaults to the platform textViewStyle, so plain use matches a
 * TextView.
 */
package v

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class VText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr)
