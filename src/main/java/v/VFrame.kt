/*
 * An open FrameLayout subclass whose overloads let Kotlin code or XML inflation use any
 * constructor with defaults.
 */
package v

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class VFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
