/*
 * On click, empties the search field, then calls a on searchView.l when that is non-null.
 */
package search.view

import android.view.View
import com.ferfalk.simplesearchview.SimpleSearchView

class ClearTextClickListener(val searchView: SimpleSearchView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = searchView.p
        val editText = binding.searchEditText
        editText.setText(null)
        searchView.l?.a()
    }
}
