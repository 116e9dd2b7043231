/*
 * Shows a bottom sheet that walks through three illustrated steps in a manually swiped banner
 * before the user confirms a mode switch. onCreate binds the views by hand and throws through
 * missingView if any is absent. It then sets up the banner's indicator and adapter and attaches
 * click listeners. Confirming dismisses the sheet, runs the confirm callback and logs a click,
 * while closing only dismisses. A view event is logged each time onCreate runs.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.view.pager2banner.Banner
import com.hello.sandbox.view.pager2banner.IndicatorView
import com.lxj.xpopup.core.BottomPopupView

import top.drararen.blackboxa.databinding.PopupSwitchProModeStepGuideBinding

import app.security.SecurityHelper

/**
 * confirm runs only from the next button. SwitchProModeGuidePopup passes its openProMode callback
 * here.
 */
class SwitchProModeStepGuidePopup(context: Context, private var confirm: Runnable) : BottomPopupView(context) {
    private lateinit var banner: Banner
    private lateinit var btnNext: TextView
    private lateinit var imgClose: ImageView
    private lateinit var switchProModeGuideBinding: PopupSwitchProModeStepGuideBinding
    public override fun onCreate() {
        super.onCreate()
        val root = bottomPopupContainer
        // A required child that cannot be found throws immediately rather than leaving a null to
        // be cast.
        var view = ViewBindings.findChildViewById<View>(root, R.id.banner) ?: missingView(root, R.id.banner)
        val banner = view as Banner
        view = ViewBindings.findChildViewById(root, R.id.btn_next) ?: missingView(root, R.id.btn_next)
        val btnNext = view as TextView
        view = ViewBindings.findChildViewById(root, R.id.img_close) ?: missingView(root, R.id.img_close)
        val imgClose = view as ImageView
        // These two lookups only prove the title views exist; their results are overwritten and
        // never stored.
        view = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rl_title) ?: missingView(root, R.id.rl_title)
        view = ViewBindings.findChildViewById<TextView>(root, com.hello.sandbox.R.id.title) ?: missingView(root, com.hello.sandbox.R.id.title)
        switchProModeGuideBinding = PopupSwitchProModeStepGuideBinding(root, banner, btnNext, imgClose)
        this.banner = banner
        this.btnNext = btnNext
        this.imgClose = imgClose
        // Auto play is off, so the user moves between the steps themselves. The indicator's
        // spacing is 4 dp converted to pixels and truncated to an int.
        banner.setAutoPlay(false)
        banner.setIndicator(IndicatorView(context)
                .setIndicatorColor(ContextCompat.getColor(getContext(), R.color.indicator_normal))
                .setIndicatorSpacing(SecurityHelper.dpToPx(4f).toInt())
                .setIndicatorSelectorColor(ContextCompat.getColor(getContext(), R.color.indicator_selected))
                .setIndicatorStyle(0))
        // Pages are added in step order 1 to 3, each pairing a drawable with its matching
        // description string.
        val infoList: ArrayList<SwitchModeGuideInfo> = ArrayList()
        infoList.add(SwitchModeGuideInfo(getContext().getResources().getDrawable(R.drawable.switch_pro_step_1), context.getString(R.string.switch_pro_mode_guide_description_1)))
        infoList.add(SwitchModeGuideInfo(getContext().getResources().getDrawable(R.drawable.switch_pro_step_2), context.getString(R.string.switch_pro_mode_guide_description_2)))
        infoList.add(SwitchModeGuideInfo(getContext().getResources().getDrawable(R.drawable.switch_pro_step_3), context.getString(R.string.switch_pro_mode_guide_description_3)))
        banner.setAdapter(SwitchModeGuideAdapter(infoList))
        // The sheet is dismissed before confirm runs, and the click event is logged after it.
        ViewUtil.singleClickListener(btnNext) {
            dismiss()
            confirm.run()
            SensorsAnalyticsSdkHelper.instance.trackMC("e_olddevice_guide_switch_mode_question_confirm_mc")
        }
        // Closing neither runs confirm nor logs an event.
        ViewUtil.singleClickListener(imgClose) {
            dismiss()
        }
        SensorsAnalyticsSdkHelper.instance.trackMV("e_olddevice_guide_switch_mode_question_popup")
    }

    // Reports a view that the layout is required to contain but does not.
    private fun missingView(root: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * The popup inflates this layout into bottomPopupContainer, which onCreate searches for the
     * banner and buttons.
     */
    public override fun getImplLayoutId(): Int {
        return R.layout.popup_switch_pro_mode_step_guide
    }
}
