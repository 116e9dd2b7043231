/*
 * Each test starts the local BackendServer, clears its records and then reads what the app posted.
 * The first test sets up a fresh process with a fixed device id and accepts the privacy dialog so
 * the SDKs start. It moves the main looper on and waits for ActivationHelper to report the upload,
 * then checks that the single record carries the OAID; a second simulated start must add no
 * record. The second test checks that an ad click record holds the ad name, the MD5 of the OAID
 * and the place id.
 */
package top.drararen.blackboxa.app.push

import com.hello.sandbox.Constant
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.ui.home.HomeTestSupport.waitFor
import com.hello.sandbox.user.ActivationHelper
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.utils.Md5Utils
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.app.push.PushTestSupport.acceptPrivacyDialog
import top.drararen.blackboxa.app.push.PushTestSupport.setDeviceId

/** J42: the activation goes to the server once, 5 s after the SDKs start, and is remembered. */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {

    @Test
    fun activationIsPostedOnceAndNotAgainOnTheNextStart() {
        val server = BackendServer.startLocal().apply { clear() }
        PushTestSupport.newProcess()
        setDeviceId("5f2b8c0d9a41e377")
        acceptPrivacyDialog()
        // Moves the main looper clock on five seconds so the delayed activation post runs.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // waitFor is used because the upload completes off the test's own flow.
        assertTrue(waitFor { ActivationHelper.getInstance().hasUploadedActivation(context) })
        val activation = server.records("activations").single()
        assertEquals(OaidHelper.oaid, activation.getAsJsonArray("devices")[0].asJsonObject.get("value").asString)

        // the next start
        PushTestSupport.newProcess()
        App.instance.initSdk()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // The second start has no flag to wait for, so a short sleep gives any extra upload time
        // to reach the server before the count is checked.
        Thread.sleep(300)
        assertEquals(1, server.records("activations").size)
    }

    @Test
    fun adClickCarriesTheHashedDeviceIdAndItsPlace() {
        val server = BackendServer.startLocal().apply { clear() }
        ActivationHelper.getInstance().clickAds(Constant.ADS_MOMO_URL, "momo_homepage", "momo")
        assertTrue(waitFor { server.records("ad_clicks").isNotEmpty() })
        val click = server.records("ad_clicks").single()
        assertEquals("momo", click.get("ad").asString)
        // The device id is sent only as its MD5 hash, compared with Md5Utils on the same OAID.
        assertEquals(Md5Utils.md5(OaidHelper.oaid), click.get("oaidMd5").asString)
        assertEquals("momo_homepage", click.get("pid").asString)
    }
}
