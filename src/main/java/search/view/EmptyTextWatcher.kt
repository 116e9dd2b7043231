/*
 * Makes the before and after text callbacks final no-ops, so subclasses implement only
 * onTextChanged.
 */
package search.view

import android.text.Editable
import android.text.TextWatcher

abstract class EmptyTextWatcher : TextWatcher {
    final override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    final override fun afterTextChanged(s: Editable) {
    }
}
