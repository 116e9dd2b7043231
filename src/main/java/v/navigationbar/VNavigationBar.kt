package v.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.util.UIUtils

/**
 * Title bar: shows either a text title or a title view of the screen's own.
 */
class VNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val titleText: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        gravity = Gravity.CENTER
    }

    var titleView: View? = null
        private set

    /** The back button at the left end, shown once a click is set. */
    val leftIcon: TextView = TextView(context).apply {
        setText(R.string.navigation_back)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(UIUtils.dp2px(context, 16f), 0, UIUtils.dp2px(context, 16f), 0)
        visibility = View.GONE
    }

    init {
        addView(titleText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(leftIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
    }

    fun setLeftIconOnClick(onClick: () -> Unit) {
        leftIcon.visibility = View.VISIBLE
        leftIcon.setOnClickListener { onClick() }
    }

    /**
     * Shows the text title in place of any title view.
     */
    fun setTitle(title: CharSequence?) {
        titleView?.visibility = View.GONE
        titleText.text = title
        titleText.visibility = View.VISIBLE
    }

    /**
     * Shows view as the title, across the whole bar.
     */
    fun setTitleView(view: View) {
        if (view !== titleView) {
            titleView?.let { removeView(it) }
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            titleView = view
        }
        view.visibility = View.VISIBLE
        titleText.visibility = View.GONE
    }
}
