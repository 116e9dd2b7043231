package callback

import com.hello.sandbox.common.AppFrontBackManager
import com.hello.sandbox.util.Log

/**
 * Logs the app going to the front and to the back.
 */
class FrontBackListener : AppFrontBackManager.OnAppStatusListener {
    override fun onFront() {
        if (Log.logEnable) android.util.Log.d(TAG, "app to front")
    }

    override fun onBack() {
        if (Log.logEnable) android.util.Log.d(TAG, "app to back")
    }

    companion object {
        private const val TAG = "FrontBackListener"
    }
}
