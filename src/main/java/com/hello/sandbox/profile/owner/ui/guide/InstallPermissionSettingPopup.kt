/*
 * Shows a centered XPopup dialog that asks the user to allow installing unknown apps. It reuses
 * the draw-overlays popup layout and binding, and fills in an install-specific title, description
 * and two rounded guide images. The close icon and the cancel button both dismiss, run the
 * optional cancelRunnable and log the same cancel event. Confirm dismisses, runs confirmRunnable
 * and logs a confirm event. Each onCreate also logs that the popup was shown.
 */
package com.hello.sandbox.profile.owner.ui.guide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.CenterPopupView

import top.drararen.blackboxa.databinding.DrawOverlaysPopupBinding

/**
 * description: 未知应用安装权限
 */
class InstallPermissionSettingPopup(context: Context,
                                    private val confirmRunnable: Runnable,
                                    private val cancelRunnable: Runnable? = null
) : CenterPopupView(context) {
    /**
     * Assigned only in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DrawOverlaysPopupBinding

    override fun getImplLayoutId(): Int = R.layout.draw_overlays_popup

    override fun onCreate() {
        super.onCreate()
        // contentView already holds the layout named by getImplLayoutId, so binding to it needs no
        // inflation here.
        binding = DrawOverlaysPopupBinding.bind(contentView)
        ViewUtil.singleClickListener(binding.imgClose) {
            // The dialog is dismissed before the callback runs. A callback that opens new UI
            // therefore does not sit under this popup.
            dismiss()
            cancelRunnable?.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMV("e_add_unknown_app_popup_cancel")
        }
        // Same handling as the close icon, so both ways out report the identical cancel event.
        ViewUtil.singleClickListener(binding.btnCancel) {
            dismiss()
            cancelRunnable?.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMV("e_add_unknown_app_popup_cancel")
        }
        ViewUtil.singleClickListener(binding.btnConfirm) {
            dismiss()
            confirmRunnable.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMV("e_add_unknown_app_popup_confirm")
        }
        // Both ratios are set to 1 and requestLayout is called, so each guide image is re-measured
        // with the new values before Glide loads into it.
        binding.imgGuide1.heightRatio = 1f
        binding.imgGuide1.widthRatio = 1f
        binding.imgGuide1.requestLayout()
        binding.imgGuide2.heightRatio = 1f
        binding.imgGuide2.widthRatio = 1f
        binding.imgGuide2.requestLayout()
        binding.tvTitle.setText(R.string.prompt_popup_title)
        // RoundedCorners takes its radius in pixels, so the visible rounding changes with screen
        // density.
        Glide.with(context).load(R.drawable.img_guide_install_1)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(binding.imgGuide1)

        Glide.with(context).load(R.drawable.img_guide_install_2)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(binding.imgGuide2)
        binding.tvDescription.setText(R.string.open_install_app_tip)
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_add_unknown_app_popup")
    }

}
