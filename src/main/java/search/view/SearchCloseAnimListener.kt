/*
 * When the animation ends, calls d on searchView.m if that is non-null.
 */
package search.view

import android.view.View
import app.ads.ViewAnimatorListener
import com.ferfalk.simplesearchview.SimpleSearchView

class SearchCloseAnimListener(val searchView: SimpleSearchView) :
    ViewAnimatorListener() {

    override fun onAnimationEnd(view: View) {
        searchView.m?.d()
    }
}
