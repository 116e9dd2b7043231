package com.hello.sandbox.ui.home

import android.content.Context
import android.content.Intent

private const val TAG="CollectProblemAct"

private const val START_COLLECT_PROBLEM_ACT_PARMA_SCORE = "start_collect_problem_act_parma_score"

fun startCollectProblemAct(context: Context, score: Int) {
    val intent = Intent(context, CollectProblemAct::class.java)
    // The score is sent as a String extra, so reading it needs getStringExtra, not getIntExtra.
    intent.putExtra(START_COLLECT_PROBLEM_ACT_PARMA_SCORE,score.toString())
    context.startActivity(intent)
}
