/*
 * Centered dialog shown before opening a game app, with a toggle image that, when selected, keeps
 * this guide from appearing again.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.CenterPopupView

class OpenGameAppGuidePopup(context: Context, private val confirm: Runnable) :
    CenterPopupView(context) {

    private lateinit var btnNext: TextView
    private lateinit var imgClose: ImageView
    private lateinit var imgSelect: ImageView

    override fun onCreate() {
        super.onCreate()

        btnNext = findViewById(R.id.btn_next)
        imgClose = findViewById(R.id.img_close)
        imgSelect = findViewById(R.id.iv_select)

        // The image's selected state acts as a checkbox; each tap flips it.
        ViewUtil.singleClickListener(imgSelect) { imgSelect.isSelected = !imgSelect.isSelected }
        // Dismisses, saves false for the show-guide flag only if the toggle is selected, then runs
        // confirm. The close image only dismisses, so confirm never runs and nothing is saved.
        ViewUtil.singleClickListener(btnNext) {
            dismiss()

            if (imgSelect.isSelected) {
                OpenGameGuideHelper.updateShowOpenGameGuide(context, false)
            }
            confirm.run()
        }
        ViewUtil.singleClickListener(imgClose) { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_open_game_app_guide
    }
}
