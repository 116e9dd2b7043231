/*
 * Sends feedback through the score popup and the problem form to a local backend, then checks what
 * the backend stored. The popup's confirm starts CollectProblemAct with the rating as a string,
 * and the test replays that intent into a built activity. The form's chip and text are submitted.
 * The server's single feedback record must hold the grade, the selected problem and the text, and
 * a success toast must show while the activity finishes.
 */
package com.hello.sandbox.ui.home

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.hello.miheapp.R
import com.hello.sandbox.view.FeedBackScorePopup
import com.hello.sandbox.view.showPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun gradeProblemsAndTextReachTheServerAndTheAnswerIsShown() {
        val server = BackendServer.startLocal()
        // clear removes earlier records so that single() sees only this submission.
        server.clear()
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val popup = FeedBackScorePopup(host)
        popup.showPopup(host)
        popup.contentView.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        popup.contentView.findViewById<View>(R.id.btnConfirm).performClick()
        val started = shadowOf(host).nextStartedActivity
        // A rating of 4f must arrive as the string 4, not 4.0.
        assertEquals("4", started.getStringExtra("start_collect_problem_act_parma_score"))

        val activity = Robolectric.buildActivity(CollectProblemAct::class.java, started).setup().get()
        val chips = activity.findViewById<ChipGroup>(R.id.chipGroup)!!
        (chips.getChildAt(1) as Chip).isChecked = true
        activity.findViewById<EditText>(R.id.editText)!!.setText("crashes on start")
        activity.findViewById<View>(R.id.btnSubmit)!!.performClick()

        // Polled until the activity is finishing; the stored record and the toast are checked
        // after that.
        HomeTestSupport.waitFor { activity.isFinishing }
        val stored = server.records("feedback").single()
        assertEquals("4", stored.get("grade").asString)
        // The second chip matches index 1 of feedback_problems, and its text is what the server
        // stores as selected.
        assertEquals(activity.resources.getStringArray(R.array.feedback_problems)[1], stored.get("selected").asString)
        assertEquals("crashes on start", stored.get("discuss").asString)
        assertEquals(activity.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
