/*
 * Checks a SharedPreferences-backed property delegate. Each Settings instance builds new
 * delegates, so reading through a fresh instance shows the value came from the prefs file and key.
 * A Double default is expected to throw IllegalArgumentException on read.
 */
package top.drararen.blackboxa.biz.cache

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSharedPreferenceDelegateTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    inner class Settings {
        var launchCount by AppSharedPreferenceDelegate(context, 0)
        var lastUser by AppSharedPreferenceDelegate(context, "none")
        var ratio by AppSharedPreferenceDelegate(context, 1.0)
    }

    @Test
    fun valuesAreKeptUnderThePropertyName() {
        // Nothing is stored yet, so the read falls back to the delegate's default of 0.
        assertEquals(0, Settings().launchCount)
        Settings().launchCount = 3
        Settings().lastUser = "guest"
        assertEquals(3, Settings().launchCount)
        assertEquals("guest", Settings().lastUser)
        val prefs = context.getSharedPreferences("AppSharedPreferenceDelegate", Context.MODE_PRIVATE)
        assertEquals(3, prefs.getInt("launchCount", -1))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aTypeThatPreferencesCantHoldIsRefused() {
        // The read alone is expected to throw, before any value is written.
        Settings().ratio
    }
}
