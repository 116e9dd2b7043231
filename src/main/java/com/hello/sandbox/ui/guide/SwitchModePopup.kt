/*
 * Shows a bottom sheet for choosing between a basic and a pro mode, with the current mode
 * highlighted. onCreate binds the layout, styles both options from the caller's flag, wires the
 * click handlers and logs a view event; picking an option closes the sheet, runs that option's
 * callback and logs a click, while the close icon only closes and logs.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.BottomPopupView
import top.drararen.blackboxa.databinding.PopupModeSwitchBinding

class SwitchModePopup(
    context: Context,
    private val isBasic: Boolean,
    private val basicMode: Runnable,
    private val proMode: Runnable
): BottomPopupView(context) {
    public override fun getImplLayoutId(): Int = R.layout.popup_mode_switch
    /**
     * Set in onCreate; because it is lateinit, reading it before then throws.
     */
    private lateinit var modeSwitchBinding : PopupModeSwitchBinding

    public override fun onCreate() {
        super.onCreate()
        modeSwitchBinding = PopupModeSwitchBinding.bind(bottomPopupContainer)
        // The current mode is drawn at full opacity and marked selected, the other at half
        // opacity; for example isBasic true gives imageBasic alpha 1 and imagePro alpha 0.5, with
        // the matching selected or normal titles and colours.
        if (isBasic) {
            modeSwitchBinding.tvBasicTitle.text = context.resources.getString(R.string.switch_basic_mode_title_selected)
            modeSwitchBinding.tvProTitle.text = context.resources.getString(R.string.switch_pro_mode_title_normal)
            modeSwitchBinding.imageBasic.alpha = 1f
            modeSwitchBinding.imageBasic.isSelected = true
            modeSwitchBinding.imagePro.alpha = 0.5f
            modeSwitchBinding.imagePro.isSelected = false
            modeSwitchBinding.tvBasicTitle.setTextColor(context.resources.getColor(R.color.white_80_opacity))
            modeSwitchBinding.tvProTitle.setTextColor(context.resources.getColor(R.color.color_50_4ED4BD))
        } else {
            modeSwitchBinding.tvBasicTitle.text = context.resources.getString(R.string.switch_basic_mode_title_normal)
            modeSwitchBinding.tvProTitle.text = context.resources.getString(R.string.switch_pro_mode_title_selected)
            modeSwitchBinding.imageBasic.alpha = 0.5f
            modeSwitchBinding.imageBasic.isSelected = false
            modeSwitchBinding.imagePro.alpha = 1f
            modeSwitchBinding.imagePro.isSelected = true
            modeSwitchBinding.tvBasicTitle.setTextColor(context.resources.getColor(R.color.white_50_opacity))
            modeSwitchBinding.tvProTitle.setTextColor(context.resources.getColor(R.color.color_4ED4BD))
        }
        // The sheet is dismissed before the callback runs, and the click is tracked only after the
        // callback returns, so an exception in it skips the event.
        ViewUtil.singleClickListener(modeSwitchBinding.rlSwitchBasicMode) {
            dismiss()
            basicMode.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_mode_popup_basic_mc")
        }
        ViewUtil.singleClickListener(modeSwitchBinding.rlSwitchProMode) {
            dismiss()
            proMode.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_mode_popup_work_mc")
        }
        ViewUtil.singleClickListener(modeSwitchBinding.imgClose) {
            dismiss()
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_mode_popup_close_mc")
        }
        // Logged once per onCreate, after all three listeners are attached.
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_switch_mode_popup_mv")
    }
}
