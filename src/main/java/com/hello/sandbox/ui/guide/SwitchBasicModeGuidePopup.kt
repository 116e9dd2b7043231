/*
 * Bottom popup that explains the switch to basic mode and lets the user opt out of seeing it
 * again. onCreate binds the layout and wires three views: a checkbox image that toggles, a confirm
 * button and a close icon. It also logs a view event. Confirming dismisses the popup, saves the
 * opt-out when the checkbox is selected, runs the supplied callback and then logs the checkbox
 * state.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.BottomPopupView

import org.json.JSONObject

import top.drararen.blackboxa.databinding.PopupSwitchBasicModeGuideBinding

class SwitchBasicModeGuidePopup(
    context: Context,
    private val confirm: Runnable
) : BottomPopupView(context) {

    private lateinit var switchBasicModeGuideBinding: PopupSwitchBasicModeGuideBinding

    private lateinit var btnNext: TextView
    private lateinit var imgClose: ImageView
    private lateinit var imgSelect: ImageView

    public override fun getImplLayoutId(): Int = R.layout.popup_switch_basic_mode_guide

    public override fun onCreate() {
        super.onCreate()
        // The binding is made from bottomPopupContainer after super.onCreate(), and the lateinit
        // view fields below can only be used once this has run.
        switchBasicModeGuideBinding = PopupSwitchBasicModeGuideBinding.bind(bottomPopupContainer)

        btnNext = switchBasicModeGuideBinding.btnNext
        imgClose = switchBasicModeGuideBinding.imgClose
        imgSelect = switchBasicModeGuideBinding.ivSelect

        ViewUtil.singleClickListener(imgSelect) {
            // Each click flips the selected state, and the confirm handler reads that state both
            // to save the opt-out and to report it.
            imgSelect.isSelected = imgSelect.isSelected.not()
        }
        ViewUtil.singleClickListener(btnNext) {
            dismiss()
            // A selected checkbox means the guide should not be shown again
            if (imgSelect.isSelected) {
                // Saving false makes isNeedShowBasicGuideDlg return false later, so
                // showSwitchBasicModeDlg then runs openBasicMode directly.
                SwitchModeGuideHelper.updateShowBasicGuide(context, false)
            }
            // The callback runs whether or not the checkbox is selected.
            confirm.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMC(
                "e_switch_basic_mode_description_confirm_mc",
                JSONObject().put(
                    "description_show",
                    if (imgSelect.isSelected) 1 else 0
                )
            )
        }
        ViewUtil.singleClickListener(imgClose) {
            dismiss()
            // Closing only dismisses and logs: confirm is not run and the saved preference is left
            // unchanged.
            SensorsAnalyticsSdkHelper.getInstance()
                .trackMC("e_switch_basic_mode_description_cancel_mc")
        }

        SensorsAnalyticsSdkHelper.getInstance()
            .trackMV("e_switch_basic_mode_description_popup")
    }
}
