/*
 * Checks that PaddingUtils maps start and end padding to left and right by the default locale.
 * With start 5 and end 9, US gives left 5 and right 9, and right-to-left Arabic swaps them.
 */
package view

import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaddingUtilsTest {
    @Test
    fun sidesFollowTheLocaleDirection() {
        val view = View(ApplicationProvider.getApplicationContext())
        view.setPaddingRelative(5, 0, 9, 0)
        // The default locale is process-wide, so finally restores it for later tests even when an
        // assertion fails.
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            assertEquals(5, PaddingUtils.getLeftPadding(view))
            assertEquals(9, PaddingUtils.getRightPadding(view))
            Locale.setDefault(Locale("ar"))
            assertEquals(9, PaddingUtils.getLeftPadding(view))
            assertEquals(5, PaddingUtils.getRightPadding(view))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
