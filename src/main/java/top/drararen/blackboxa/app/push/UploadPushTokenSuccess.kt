/*
 * Success callback for the token upload that logs the server response.
 */
package top.drararen.blackboxa.app.push

import com.hello.sandbox.util.Log

internal object UploadPushTokenSuccess : (String)->Unit {
    override fun invoke(result: String) {
        Log.d("MoPushHelper", result)
    }
}
