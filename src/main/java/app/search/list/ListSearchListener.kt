/*
 * Passes each search text change straight to ListActivity.onSearchTextChanged. A submitted query
 * and the other callback are ignored.
 */
package app.search.list

import com.ferfalk.simplesearchview.SimpleSearchView
import top.drararen.blackboxa.view.list.ListActivity

class ListSearchListener(val activity: ListActivity) : SimpleSearchView.a_2 {
    override fun a() {
    }

    override fun onQueryTextChange(newText: String) {
        activity.onSearchTextChanged(newText)
    }

    override fun onQueryTextSubmit(query: String) {
    }
}
