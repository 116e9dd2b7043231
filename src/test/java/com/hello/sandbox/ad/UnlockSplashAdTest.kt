/*
 * Checks that a splash ad with no fill never blocks progress, both on the lock screen after a
 * correct password and in a minimal AdSplashAct subclass. SplashHost supplies a plain FrameLayout
 * as the splash container, counts onSplashAdClose calls and finishes on each one.
 */
package com.hello.sandbox.ad

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.hello.miheapp.R
import com.hello.sandbox.ui.lock.AppLockActivity
import com.hello.sandbox.util.SharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J37: the splash ad of the unlock screen gets no fill; the splash ends and the unlock goes on. */
@RunWith(RobolectricTestRunner::class)
class UnlockSplashAdTest {

    class SplashHost : AdSplashAct() {
        var closed = 0
        private lateinit var container: FrameLayout

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            container = FrameLayout(this)
            setContentView(container)
        }

        override fun getSplashViewContainer(): ViewGroup = container

        override fun onAdCallback() {}

        override fun onSplashAdClose() {
            closed++
            finish()
        }
    }

    @Test
    fun noFillEndsTheSplashAndTheUnlockGoesOn() {
        // The password is saved under setting_password before the lock screen is created, and is
        // then entered by clicking the four calc keys in order.
        SharedPrefUtils.saveData(ApplicationProvider.getApplicationContext(), "setting_password", "1234")
        val lock = Robolectric.buildActivity(AppLockActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        for (key in listOf(R.id.calc_1, R.id.calc_2, R.id.calc_3, R.id.calc_4)) {
            lock.findViewById<View>(key).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lock.isFinishing)
        assertNotNull(shadowOf(lock).nextStartedActivity)
    }

    @Test
    fun splashWaitingForItsLoadClosesOnNoFill() {
        val host = Robolectric.buildActivity(SplashHost::class.java).setup().get()
        // loadSplashAd and showSplashAD both run before the main looper is idled, so the no-fill
        // result has not yet arrived when the show is asked for.
        host.loadSplashAd()
        // The password is entered while the ad still loads: the show waits for the load.
        host.showSplashAD()
        assertEquals(AdSplashAct.AD_STATE_LOADING, host.adState)
        assertEquals(0, host.closed)

        // Idling delivers the no-fill load result, which moves adState to load done and makes the
        // waiting show close the splash exactly once.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AdSplashAct.AD_STATE_LOAD_DONE, host.adState)
        assertEquals(1, host.closed)
        assertTrue(host.isFinishing)
    }
}
