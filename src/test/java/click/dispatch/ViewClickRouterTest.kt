/*
 * Checks that a ViewClickRouter built around a NoArgFunction runs it once per click; the BaseAct
 * comes from Robolectric's controller without setup, so no lifecycle callbacks run on it.
 */
package click.dispatch

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.hello.sandbox.ui.base.BaseAct
import functions.NoArgFunction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewClickRouterTest {
    @Test
    fun actionClickRunsTheAction() {
        var runs = 0
        val act = Robolectric.buildActivity(BaseAct::class.java).get()
        ViewClickRouter(NoArgFunction { runs++ }, act, 0).onClick(View(ApplicationProvider.getApplicationContext()))
        assertEquals(1, runs)
    }
}
