/*
 * Every editor action, whatever its id, calls searchView.b() and returns true to mark the action
 * consumed.
 */
package search.view

import android.view.KeyEvent
import android.widget.TextView
import com.ferfalk.simplesearchview.SimpleSearchView

class SearchActionListener(val searchView: SimpleSearchView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        searchView.b()
        return true
    }
}
