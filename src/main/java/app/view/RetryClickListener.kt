/*
 * On click, shows the StateView's loading state, then calls its retry listener 400 ms later.
 */
package app.view

import android.view.View
import com.github.nukc.stateview.StateView

class RetryClickListener(val mStateView: StateView) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (mStateView.onRetryClickListener != null) {
            mStateView.showLoading()
            mStateView.retryView!!.postDelayed({
                // The listener is read again when the delay ends, so if it is cleared in the
                // meantime, no retry call is made.
                mStateView.onRetryClickListener?.onRetryClick()
            }, 400)
        }
    }
}
