package app.view

import android.view.View
import com.github.nukc.stateview.StateView

class RetryClickListener(val mStateView: StateView) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (mStateView.onRetryClickListener != null) {
            mStateView.g()
            mStateView.retryView!!.postDelayed({
                mStateView.onRetryClickListener?.a()
            }, 400)
        }
    }
}
