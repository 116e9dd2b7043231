package com.hello.sandbox.ui.rating

import android.os.Looper
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.util.SharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HideRatingTest {

    @Test
    fun scoreCountsTheHidingStepsDone() {
        val controller = Robolectric.buildActivity(HideRatingAct::class.java).setup()
        val score = controller.get().findViewById<TextView>(R.id.tv_score)!!
        assertEquals(controller.get().getString(R.string.hide_rating_score, 0), score.text)

        SharedPrefUtils.saveData(controller.get(), "setting_password", "1234")
        SharedPrefUtils.saveData(controller.get(), "app_icon_key", "app_icon_fake")
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(controller.get().getString(R.string.hide_rating_score, 66), score.text)
    }
}
