/*
 * An EditText for a numeric code of at most CODE_LENGTH digits, shown as a masked number, centered
 * and spaced out. After every change, the whole current text goes to the registered
 * TextChangeListener, so callers check its length themselves. focus opens the soft keyboard on it.
 */
package v

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Input of a 4-digit code. Each change of the text is handed to the TextChangeListener.
 */
class InputCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    interface TextChangeListener {
        fun findPsw(psw: String?)
    }

    private var textChangeListener: TextChangeListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // Caps typed or pasted text at 4 characters, and the cut happens before afterTextChanged
        // runs.
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        // The minimum width is CODE_LENGTH + 2 = 6 ems.
        minEms = CODE_LENGTH + 2
        gravity = Gravity.CENTER
        letterSpacing = 0.5f
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This also fires for setText. With no listener set, the change is dropped, and
                // the listener gets null only if the Editable is null.
                textChangeListener?.findPsw(s?.toString())
            }
        })
    }

    fun setTextChangeListener(listener: TextChangeListener?) {
        textChangeListener = listener
    }

    /**
     * Takes the focus and opens the keyboard.
     */
    fun focus() {
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    companion object {
        const val CODE_LENGTH = 4
    }
}
