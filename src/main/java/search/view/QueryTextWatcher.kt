/*
 * Reacts to each edit of the search text. It stores the text in searchView.c_3 and shows the clear
 * button only when text exists.
 */
package search.view

import android.text.TextUtils
import android.view.View
import com.ferfalk.simplesearchview.SimpleSearchView

class QueryTextWatcher(val searchView: SimpleSearchView) : EmptyTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // While searchView.n is true, edits are ignored entirely.
        if (searchView.n) {
            return
        }
        val binding = searchView.p
        searchView.c_3 = s
        if (!TextUtils.isEmpty(s)) {
            binding.clearButton.visibility = View.VISIBLE
            searchView.e(false)
        } else {
            binding.clearButton.visibility = View.GONE
            searchView.e(true)
        }
        // searchView.d holds the last text seen, so unchanged text is not passed to searchView.l
        // again.
        if (!TextUtils.equals(s, searchView.d)) {
            searchView.l?.onQueryTextChange(s.toString())
        }
        searchView.d = s.toString()
    }
}
