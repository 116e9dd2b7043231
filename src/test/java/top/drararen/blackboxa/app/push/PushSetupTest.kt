/*
 * Runs the app's first start under Robolectric against a local backend and checks that push setup
 * reaches the server. PushTestSupport resets process-wide singletons, sets the Android id and
 * accepts the privacy dialog. The test then looks for the guest user's entry in the server's
 * push_tokens store, checks the first device record, and checks that the notification channel
 * exists. newProcess must run before the privacy step, or state left by an earlier test carries
 * over.
 */
package top.drararen.blackboxa.app.push

import android.app.NotificationManager
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.ui.home.HomeTestSupport.waitFor
import com.hello.sandbox.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import top.drararen.blackboxa.app.push.PushTestSupport.acceptPrivacyDialog
import top.drararen.blackboxa.app.push.PushTestSupport.setDeviceId

/** J40: after the privacy step the push stand-in's token reaches the server, which takes it only with a matching signature. */
@RunWith(RobolectricTestRunner::class)
class PushSetupTest {

    @Test
    fun afterThePrivacyStepTheDeviceTokenReachesTheServerSigned() {
        val server = BackendServer.startLocal()
        // Robolectric keeps these singletons from test to test, so without this reset the run
        // would start with flags and handlers left over from an earlier test.
        PushTestSupport.newProcess()
        setDeviceId("5f2b8c0d9a41e377")
        acceptPrivacyDialog()

        val guestId = UserManager.instance.guestId
        // The store is polled with waitFor rather than read once, since the token may arrive after
        // acceptPrivacyDialog returns.
        assertTrue(waitFor { server.store("push_tokens").has(guestId) })
        val device = server.store("push_tokens").getAsJsonObject(guestId).getAsJsonArray("devices")[0].asJsonObject
        assertTrue(device.get("token").asString.isNotEmpty())
        assertEquals("photon", device.get("service").asString)
        val notifications = context.getSystemService(NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel("mi_he_app_channel_id"))
    }
}
