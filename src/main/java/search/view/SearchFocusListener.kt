/*
 * When the watched view gains focus, moves focus to the search field and asks the input method to
 * show the keyboard forcibly. Losing focus does nothing.
 */
package search.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ferfalk.simplesearchview.databinding.SearchViewBinding

class SearchFocusListener(val binding: SearchViewBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.searchEditText.run {
                requestFocus()
                // getSystemService may return null, hence the nullable cast and the safe call.
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(this, InputMethodManager.SHOW_FORCED)
            }
        }
    }
}
