package callback

import com.hello.sandbox.util.Log
import com.tencent.smtt.sdk.QbSdk

/**
 * Logs how the X5 core set-up ended; the web views fall back to the system one when it failed.
 */
class TbsInitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        if (Log.logEnable) android.util.Log.d(TAG, "x5 core init finished")
    }

    override fun onViewInitFinished(isX5Core: Boolean) {
        if (Log.logEnable) android.util.Log.d(TAG, "x5 view init finished, x5 core: $isX5Core")
    }

    companion object {
        private const val TAG = "TbsInitCallback"
    }
}
