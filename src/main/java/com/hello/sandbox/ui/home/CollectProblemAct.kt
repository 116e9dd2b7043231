/*
 * Gathers feedback for a given score and submits it through CollectProblemViewModel.
 * startCollectProblemAct passes the score as a string extra, and onCreate adds one chip per
 * feedback_problems entry. On submit, the texts of the checked chips and the typed text go to the
 * view model, with a loading indicator shown. The result observer hides the indicator and closes
 * the screen only on success.
 */
package com.hello.sandbox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.chip.Chip
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.util.Log
import top.drararen.blackboxa.databinding.ActivityFeedbackCollectProblemBinding
import top.drararen.blackboxa.databinding.PopupFeedbackCollectProblemTagItemBinding

private const val TAG="CollectProblemAct"

private const val START_COLLECT_PROBLEM_ACT_PARAM_SCORE = "start_collect_problem_act_parma_score"

fun startCollectProblemAct(context: Context, score: Int) {
    val intent = Intent(context, CollectProblemAct::class.java)
    // The score is stored as a string because the activity reads it with getStringExtra. Putting
    // an Int here would make that read return null and leave the grade empty.
    intent.putExtra(START_COLLECT_PROBLEM_ACT_PARAM_SCORE,score.toString())
    context.startActivity(intent)
}

/**
 * Feedback screen: the score from FeedBackScorePopup, the problems chosen from the tags and a
 * free text, posted to the feedback survey.
 */
class CollectProblemAct : BaseAct() {

    private lateinit var binding: ActivityFeedbackCollectProblemBinding
    private val viewModel by lazy { createViewModel(CollectProblemViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackCollectProblemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateNavigationBarTitle(binding.navigationBar, getString(R.string.feedback_title))
        // If the extra is missing, an empty grade is still submitted.
        val grade = intent.getStringExtra(START_COLLECT_PROBLEM_ACT_PARAM_SCORE) ?: ""
        for (problem in resources.getStringArray(R.array.feedback_problems)) {
            // Passing true attaches each chip to chipGroup, which is where checkedChipIds later
            // looks for them.
            val chip = PopupFeedbackCollectProblemTagItemBinding.inflate(layoutInflater, binding.chipGroup, true).root
            chip.text = problem
        }
        // The observer is registered before any click can submit, so every result reaches
        // hideLoading.
        viewModel.pushFeedBackProblemObserver.observe(this) { success ->
            hideLoading()
            Log.d(TAG, "pushFeedBackProblem $success")
            // On failure the screen stays open, so the user can submit again.
            if (success) {
                ToastUtil.message(getString(R.string.feedback_submit_success))
                finish()
            } else {
                ToastUtil.message(getString(R.string.feedback_submit_failed))
            }
        }
        ViewUtil.singleClickListener(binding.btnSubmit) {
            // Each checked chip id is mapped back to its text. With nothing checked, an empty list
            // is still sent.
            val problems = binding.chipGroup.checkedChipIds.map { findViewById<Chip>(it)!!.text.toString() }
            showLoading()
            viewModel.pushFeedBackProblem(grade, problems, binding.editText.text.toString())
        }
    }
}
