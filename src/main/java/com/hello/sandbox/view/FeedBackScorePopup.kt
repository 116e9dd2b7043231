package com.hello.sandbox.view

import android.app.Activity
import com.hello.miheapp.R
import com.hello.sandbox.ui.home.startCollectProblemAct
import com.lxj.xpopup.core.CenterPopupView
import top.drararen.blackboxa.databinding.PopupFeedbackScoreBinding

/**
 * Asks for a score of one to five stars; a chosen score leads to the feedback screen.
 */
class FeedBackScorePopup(private val act: Activity) : CenterPopupView(act) {

    override fun getImplLayoutId(): Int = R.layout.popup_feedback_score

    override fun onCreate() {
        super.onCreate()
        val binding = PopupFeedbackScoreBinding.bind(contentView)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            val score = binding.ratingBar.rating.toInt()
            if (score > 0) {
                dismiss()
                startCollectProblemAct(act, score)
            }
        }
    }
}
