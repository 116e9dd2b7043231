/*
 * Requests the camera permission through XXPermissions with PermissionInterceptor and checks when
 * the explanation bubble shows. The request runs as an activity started for result. answer replies
 * with the platform's permission-result extras, and the callback adds denied permissions to
 * denied. The bubble is a PopupWindow read from the application's shadow. It appears only if the
 * request is still pending after 200 ms, and it goes once the request is answered.
 */
package com.hello.sandbox.ui.permissions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.PopupWindow
import android.widget.TextView
import com.hello.miheapp.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PermissionBubbleTest {

    /**
     * Collects every permission that onDenied reports, across calls.
     */
    private val denied = ArrayList<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun request() {
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA)
            .interceptor(PermissionInterceptor("Camera use", "To scan codes"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {}
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    denied += permissions
                }
            })
    }

    // The system's answer to the permission request the activity sent.
    private fun answer(result: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        // The request appears as an activity started for result; its intent is passed back so the
        // result matches that request.
        val request = shadowOf(activity).nextStartedActivityForResult
        // The extras use the platform's keys for permission names and results, one result per
        // name, in the same order.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestPopup(): PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    @Test
    fun pendingRequestShowsBubbleAfter200msAndDenialReachesCallback() {
        request()
        // At 190 ms no popup exists yet; 20 ms more passes 200 ms and the bubble shows, titled
        // with the interceptor's first argument.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(190))
        assertNull(latestPopup())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val bubble = latestPopup()!!
        assertTrue(bubble.isShowing)
        assertEquals("Camera use", bubble.contentView.findViewById<TextView>(R.id.title)!!.text.toString())

        answer(PackageManager.PERMISSION_DENIED)
        assertEquals(listOf(Manifest.permission.CAMERA), denied)
        // After the denial, the bubble is no longer showing within 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertFalse(bubble.isShowing)
    }

    @Test
    fun requestAnsweredWithin200msShowsNoBubble() {
        request()
        // The answer comes before any looper time passes, so the 200 ms delay never ends with a
        // request pending and no popup is made.
        answer(PackageManager.PERMISSION_DENIED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertNull(latestPopup())
        assertEquals(listOf(Manifest.permission.CAMERA), denied)
    }
}
