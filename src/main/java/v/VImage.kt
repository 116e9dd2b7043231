/*
 * An open ImageView subclass that adds nothing; a zero style attribute means only attrs and the
 * theme apply.
 */
package v

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class VImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr)
