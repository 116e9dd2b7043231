/*
 * Passes every click to the static SimpleSearchView.a along with the wrapped search view.
 */
package search.view

import android.view.View
import com.ferfalk.simplesearchview.SimpleSearchView

class SearchViewClickListener(val searchView: SimpleSearchView) : View.OnClickListener {
    override fun onClick(v: View?) {
        SimpleSearchView.a(searchView)
    }
}
