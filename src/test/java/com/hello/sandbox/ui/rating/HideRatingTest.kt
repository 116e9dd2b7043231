/*
 * Reads HideRatingAct's score text while hiding steps are marked done in preferences, then taps
 * the pro mode row and checks the screen it starts.
 */
package com.hello.sandbox.ui.rating

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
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
        // A fresh start with nothing set shows score 0.
        assertEquals(controller.get().getString(R.string.hide_rating_score, 0), score.text)

        // A lock password and the fake app icon are saved, and pause then resume makes the screen
        // read them again; the score then reads 66.
        SharedPrefUtils.saveData(controller.get(), "setting_password", "1234")
        SharedPrefUtils.saveData(controller.get(), "app_icon_key", "app_icon_fake")
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(controller.get().getString(R.string.hide_rating_score, 66), score.text)

        // pro mode, not yet done: with no work profile to start, its row opens the onboarding
        shadowOf(controller.get().application).checkActivities(true)
        // The pro mode row is found by position as the third child of ll_items, so reordering the
        // rows breaks this. With checkActivities(true), starting an activity the manifest does not
        // declare fails.
        val proRow = controller.get().findViewById<LinearLayout>(R.id.ll_items)!!.getChildAt(2)
        proRow.findViewById<TextView>(R.id.tv_item_state)!!.performClick()
        assertEquals(OpenProfileOwnerGuideActivity::class.java.name,
            shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }
}
