/*
 * Logs the three application-start hooks of the sandbox lifecycle callback: before the Application
 * is created, before its onCreate runs, and after onCreate returns. Each override only writes a
 * debug line under LogConfig.TAG when Log.logEnable is set. None of them touches the application
 * or context passed in.
 */
package app.download

import android.app.Application
import android.content.Context
import com.hello.sandbox.app.BActivityThread
import com.hello.sandbox.app.configuration.AppLifecycleCallback
import com.hello.sandbox.util.Log

class AppLifecycleLogger : AppLifecycleCallback() {
    override fun beforeCreateApplication(
        packageName: String?, processName: String?, context: Context?, userId: Int
    ) {
        // Unlike the other two messages, this one also prints the id returned by
        // BActivityThread.getUserId().
        if (Log.logEnable) android.util.Log.d(
            LogConfig.TAG, "beforeCreateApplication: pkg $packageName, processName $processName" +
                    ",userID:${BActivityThread.getUserId()}"
        )
    }

    override fun beforeApplicationOnCreate(
        packageName: String?, processName: String?, application: Application?, userId: Int
    ) {
        if (Log.logEnable) android.util.Log.d(
            LogConfig.TAG,
            "beforeApplicationOnCreate: pkg $packageName, processName $processName"
        )
    }

    override fun afterApplicationOnCreate(
        packageName: String?, processName: String?, application: Application?, userId: Int
    ) {
        if (Log.logEnable) android.util.Log.d(
            LogConfig.TAG,
            "afterApplicationOnCreate: pkg $packageName, processName $processName"
        )
    }
}
