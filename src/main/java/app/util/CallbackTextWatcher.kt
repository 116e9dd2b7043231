/*
 * Adapts TextWatcher to a single lambda: only onTextChanged forwards the current text to callback,
 * while the before and after hooks do nothing.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher

/**
 * 带回调函数的 [TextWatcher]。
 */
class CallbackTextWatcher(
    /** 文本变更回调函数。 */
    @JvmField val callback: (CharSequence) -> Unit
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        callback(s)
    }
}
