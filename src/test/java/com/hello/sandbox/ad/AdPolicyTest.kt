/*
 * Exercises ADHelper's ad gates against a local BackendServer whose JSON data object the tests
 * edit in place, so later answers reflect those edits. The server starts once for the class on
 * port 0, and its URL is published through a system property until the class ends. Each test sets
 * the privacy flag, user create time and reward count it depends on, calls ADHelper and, for
 * results that arrive asynchronously, polls with waitFor.
 */
package com.hello.sandbox.ad

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.hello.sandbox.ui.home.ConfigInfo
import com.hello.sandbox.ui.splash.PrivacyPolicyHelper
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.SharedPrefUtils
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** J36: the ad gates answer for a slot the test configures, with config and switch from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdPolicyTest {

    companion object {
        private const val HOUR = 3_600_000L
        private lateinit var data: JsonObject
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            data = BackendServer.loadData(null)
            server = BackendServer(Files.createTempDirectory("ads").toFile(), data)
            server.start(0)
            System.setProperty(BackendServer.URL_PROPERTY, server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(BackendServer.URL_PROPERTY)
        }
    }

    private val app: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun todaysRewardCount() {
        // Copies the stored count into the in-memory field before each test, because that field
        // outlives a single test.
        ADHelper.lookRewardViewCount = ADHelper.readLookRewardViewCount()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls for up to 10 seconds of wall-clock time, idling the main looper on each pass so
        // callbacks posted there can run and sleeping 20 ms between passes; on timeout, check
        // throws IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun gatesAnswerForAConfiguredSlot() {
        val slot = ADHelper.AD_ID_LAUNCHER_APP
        val tag = ADHelper.AD_SLOT_TAG_LAUNCHER_APP
        data.getAsJsonObject("config").add("invalid_ad_slot", JsonArray().apply { add(ADHelper.AD_ID_INTERSTITIAL) })
        PrivacyPolicyHelper.updateShowPrivacyPolicy(app, false)
        UserManager.getInstance().guestId
        // 7 hours is 7 × 3,600,000 = 25,200,000 ms before now, which the later assertions treat as
        // past the no-ad period; 1 hour back is treated as still inside it.
        UserManager.getInstance().refreshUserCreateTime(System.currentTimeMillis() - 7 * HOUR)

        ADHelper.init(app)
        waitFor("the server config") {
            SharedPrefUtils.getStringData(app, ADHelper.KEY_INVALID_AD_SLOT) == ADHelper.AD_ID_INTERSTITIAL
        }
        assertTrue(ADHelper.adEnabled(slot, tag))
        // the slot the server marks invalid
        assertFalse(ADHelper.adEnabled(ADHelper.AD_ID_INTERSTITIAL, ADHelper.AD_SLOT_TAG_ADD_APP))

        // a new user waits the server's no-ad time, except for the splash
        UserManager.getInstance().refreshUserCreateTime(System.currentTimeMillis() - HOUR)
        assertFalse(ADHelper.adEnabled(slot, tag))
        assertTrue(ADHelper.adEnabled(ADHelper.AD_ID_SPLASH, ADHelper.AD_SLOT_TAG_SPLASH))
        UserManager.getInstance().refreshUserCreateTime(System.currentTimeMillis() - 7 * HOUR)

        // three rewarded videos today turn every slot off
        ADHelper.saveLookRewardViewCount(2)
        assertTrue(ADHelper.adEnabled(slot, tag))
        // This second save adds to the stored count rather than replacing it: 2 then 1 reads back
        // as 3; at 2 the slot stayed on, and at 3 it turns off.
        ADHelper.saveLookRewardViewCount(1)
        assertEquals(3, ADHelper.readLookRewardViewCount())
        assertFalse(ADHelper.adEnabled(slot, tag))
    }

    @Test
    fun serverSwitchOffTurnsAdsOff() {
        // The switch is set back to "yes" at the end because data is shared by the whole class.
        data.add("ad_switch", JsonPrimitive("no"))
        PrivacyPolicyHelper.updateShowPrivacyPolicy(app, false)
        UserManager.getInstance().refreshUserCreateTime(System.currentTimeMillis() - 7 * HOUR)
        assertTrue(ADHelper.adEnabled(ADHelper.AD_ID_SPLASH, ADHelper.AD_SLOT_TAG_SPLASH))

        AdSwitchHelper.fetchAdSwitch()
        waitFor("the ad switch") { !LocalAppConfig.canShowAD(app) }
        assertFalse(ADHelper.adEnabled(ADHelper.AD_ID_SPLASH, ADHelper.AD_SLOT_TAG_SPLASH))
        data.add("ad_switch", JsonPrimitive("yes"))
    }

    @Test
    fun savedConfigKeepsTheGapFloorsAndHours() {
        // Expected results: gap 2 is raised to 5, grid gap 17 comes back as 15, and noAdTime 0.5
        // hours is stored as 0.5 × 3,600,000 = 1,800,000 ms; in the second save 8 stays 8 and 23
        // comes back as 21.
        ADHelper.saveAdEnableConfigs(ConfigInfo().apply { feedAadGapCount = 2; feedGidAadGapCount = 17; noAdTime = 0.5f })
        assertEquals(5, ADHelper.feedAdGap())
        assertEquals(15, ADHelper.feedGridAdGap())
        assertEquals(1_800_000L, SharedPrefUtils.getLongData(app, ADHelper.KEY_NO_AD_TIME))
        ADHelper.saveAdEnableConfigs(ConfigInfo().apply { feedAadGapCount = 8; feedGidAadGapCount = 23 })
        assertEquals(8, ADHelper.feedAdGap())
        assertEquals(21, ADHelper.feedGridAdGap())
    }

    @Test
    fun privacyNotAcceptedKeepsAdsOff() {
        // Nothing sets the privacy flag here, so it keeps its default, and the splash slot is
        // expected to be off even for a user created 7 hours ago.
        UserManager.getInstance().refreshUserCreateTime(System.currentTimeMillis() - 7 * HOUR)
        assertFalse(ADHelper.adEnabled(ADHelper.AD_ID_SPLASH, ADHelper.AD_SLOT_TAG_SPLASH))
    }
}
