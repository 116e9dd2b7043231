/*
 * Shows a bottom sheet that urges the user to switch modes, choosing its highlighted description
 * from showType and wiring close, help and confirm buttons. onCreate binds the layout's views by
 * hand and throws through missingView if any is absent. It then fills the description and attaches
 * single-click listeners. The confirm paths dismiss the sheet, run openProMode and log a click
 * event. The close path dismisses, runs the optional imgCloseRunnable and logs a cancel event.
 * showType is sent with every logged event.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.WebviewAct
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

import org.json.JSONObject

import top.drararen.blackboxa.databinding.PopupSwitchProModeGuideBinding

import com.lxj.xpopup.core.PopupInfo

/**
 * showType chooses the description and tags each analytics event. appName only appears in the
 * SHOW_TYPE_1 text. imgCloseRunnable may be null, in which case closing only dismisses and logs.
 */
class SwitchProModeGuidePopup(context: Context, private var openProMode: Runnable, private val showType: Int, private val appName: String = "", private val imgCloseRunnable: Runnable? = null) : BottomPopupView(context) {
    private lateinit var btnNext: TextView
    private lateinit var imgClose: ImageView
    private lateinit var imgHelp: ImageView
    private lateinit var switchProModeGuideBinding: PopupSwitchProModeGuideBinding
    private lateinit var tvDescription: TextView
    /**
     * Builds the step-by-step popup with the same openProMode callback, so confirming there starts
     * the same switch. It gets a fresh PopupInfo before show. d is three quarters of
     * XPopupUtils.l(context) in integer math, multiplied before dividing, so 2000 gives 1500.
     */
    private fun showSwitchProModeStepDlg() {
        val popupView: BasePopupView = SwitchProModeStepGuidePopup(context, openProMode)
        val hintDialogPopupInfo = PopupInfo()
        hintDialogPopupInfo.d = XPopupUtils.l(context) * 3 / 4
        hintDialogPopupInfo.f = false
        hintDialogPopupInfo.g = true
        hintDialogPopupInfo.b = true
        hintDialogPopupInfo.a = true
        popupView.popupInfo = hintDialogPopupInfo
        popupView.show()
    }

    public override fun onCreate() {
        super.onCreate()
        val root = bottomPopupContainer
        // Each required child is searched for under bottomPopupContainer. The elvis branch returns
        // Nothing, so a missing view throws here instead of failing later in a cast.
        var view = ViewBindings.findChildViewById<View>(root, R.id.btn_next) ?: missingView(root, R.id.btn_next)
        val btnNext = view as TextView
        view = ViewBindings.findChildViewById(root, R.id.img_close) ?: missingView(root, R.id.img_close)
        val imgClose = view as ImageView
        view = ViewBindings.findChildViewById(root, R.id.img_help) ?: missingView(root, R.id.img_help)
        val imgHelp = view as ImageView
        view = ViewBindings.findChildViewById(root, R.id.img_next) ?: missingView(root, R.id.img_next)
        val imgNext = view as ImageView
        // The title container and the title are looked up only to prove they exist; both results
        // are overwritten and never kept. The title id comes from the com.hello.sandbox R class,
        // not the app's own.
        view = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rl_title) ?: missingView(root, R.id.rl_title)
        view = ViewBindings.findChildViewById<TextView>(root, com.hello.sandbox.R.id.title) ?: missingView(root, com.hello.sandbox.R.id.title)
        view = ViewBindings.findChildViewById(root, R.id.tv_description) ?: missingView(root, R.id.tv_description)
        val tvDescription = view as TextView
        // The binding and the fields are set from the same local views, so both refer to identical
        // instances.
        switchProModeGuideBinding = PopupSwitchProModeGuideBinding(root, btnNext, imgClose, imgHelp, imgNext, tvDescription)
        this.btnNext = btnNext
        this.imgClose = imgClose
        this.imgHelp = imgHelp
        this.tvDescription = tvDescription
        var des = ""
        // SHOW_TYPE_1 to 4 get fixed texts whose first clause is wrapped in a font tag. Any other
        // value, including 5, 6 and 7, falls to the else branch built from string resources.
        des = when (showType) {
            SHOW_TYPE_1 -> "<font color='#47FFE0'>基础模式下运行「$appName」，可能存在卡顿、闪退、崩溃、封号等问题，</font>建议您使用万能模式"
            SHOW_TYPE_2 -> "<font color='#47FFE0'>为保证更好的隐身效果，</font>推荐您开启支持所有APP运行的万能模式"
            SHOW_TYPE_3 -> "<font color='#47FFE0'>基础模式支持运行的应用种类有限，</font>建议您使用万能模式"
            SHOW_TYPE_4 -> "<font color='#47FFE0'>基础模式不支持该软件运行，</font>建议您使用万能模式"
            else -> {
                // The colored switch_pro_mode_guide_des text is inserted wherever the
                // switch_pro_mode_guide_des_1 format string puts its placeholder.
                val desc1 = "<font color='#47FFE0'>" + getContext().getString(R.string.switch_pro_mode_guide_des) + "</font>"
                String.format(getContext().getString(R.string.switch_pro_mode_guide_des_1), desc1)
            }
        }
        // Html.fromHtml turns the font tag into a colored span, so only the wrapped clause is
        // tinted.
        tvDescription.text = Html.fromHtml(des)
        ViewUtil.singleClickListener(imgHelp) {
            WebviewAct.start(context, Constant.URL_APP_QUESTION, "常见问题")
        }
        // The confirm button and the next arrow run identical handlers in the same order: dismiss,
        // then openProMode, then the confirm click event tagged with showType.
        ViewUtil.singleClickListener(btnNext) {
            dismiss()
            openProMode.run()
            SensorsAnalyticsSdkHelper.instance.trackMC("e_olddevice_guide_switch_mode_confirm_mc", JSONObject().put("swith_mode_from", showType))
        }
        ViewUtil.singleClickListener(imgNext) {
            dismiss()
            openProMode.run()
            SensorsAnalyticsSdkHelper.instance.trackMC("e_olddevice_guide_switch_mode_confirm_mc", JSONObject().put("swith_mode_from", showType))
        }
        // Closing never calls openProMode. It dismisses, runs the optional callback if one was
        // given, and logs the cancel event.
        ViewUtil.singleClickListener(imgClose) {
            dismiss()
            imgCloseRunnable?.run()
            SensorsAnalyticsSdkHelper.instance.trackMC("e_olddevice_guide_switch_mode_cancel_mc", JSONObject().put("swith_mode_from", showType))
        }
        // The view event is logged every time onCreate runs.
        SensorsAnalyticsSdkHelper.instance.trackMV("e_olddevice_guide_switch_mode_popup", JSONObject().put("swith_mode_from", showType))
    }

    // Reports a view that the layout is required to contain but does not.
    private fun missingView(root: View, id: Int): Nothing {
        // getResourceName turns the numeric id into its readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * The popup inflates this layout into bottomPopupContainer, which onCreate then searches for
     * its views.
     */
    public override fun getImplLayoutId(): Int {
        return R.layout.popup_switch_pro_mode_guide
    }

    /**
     * These are the values offered for showType. Only 1 to 4 have their own text, while 5 to 7
     * share the else branch.
     */
    companion object {
        const val SHOW_TYPE_1 = 1
        const val SHOW_TYPE_2 = 2
        const val SHOW_TYPE_3 = 3
        const val SHOW_TYPE_4 = 4
        const val SHOW_TYPE_5 = 5
        const val SHOW_TYPE_6 = 6
        const val SHOW_TYPE_7 = 7
    }
}
