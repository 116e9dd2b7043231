// Stand-in for StateView (com.github.nukc.stateview), a view that swaps in loading / retry views;
// the library is not served. Called members only: the retry view, its listener, showLoading.
package com.github.nukc.stateview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

class StateView(context: Context) : FrameLayout(context) {
    var onRetryClickListener: OnRetryClickListener? = null
    var retryView: View? = null
    var loadingView: View? = null

    fun showLoading(): View {
        val view = loadingView ?: ProgressBar(context).also {
            loadingView = it
            addView(it)
        }
        retryView?.visibility = GONE
        view.visibility = VISIBLE
        visibility = VISIBLE
        return view
    }

    interface OnRetryClickListener {
        fun onRetryClick()
    }
}
