/*
 * Forwards every query-text change from the search view to
 * FakeManagerActivity.onSearchTextChanged. Submit and the other callback do nothing.
 */
package app.search.fake

import com.ferfalk.simplesearchview.SimpleSearchView
import top.drararen.blackboxa.view.fake.FakeManagerActivity

class FakeSearchListener(val activity: FakeManagerActivity) : SimpleSearchView.a_2 {
    override fun a() {
    }

    override fun onQueryTextChange(newText: String) {
        activity.onSearchTextChanged(newText)
    }

    override fun onQueryTextSubmit(query: String) {
    }
}
