/*
 * An open Button subclass that keeps the platform buttonStyle as its default, for use in layouts
 * and as a base class.
 */
package v

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

open class VButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : Button(context, attrs, defStyleAttr)
