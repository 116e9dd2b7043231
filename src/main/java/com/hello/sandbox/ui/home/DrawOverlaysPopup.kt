/*
 * Shows a centred dialog that asks the user to allow drawing over other apps, with two guide
 * images, and reports analytics for the dialog and each of its buttons. Callers use the
 * companion's show or showWithCondition, and both build the popup through showInner, attach a
 * PopupInfo and show it. The overridden show records an impression before the popup appears. In
 * onCreate, the close, later and confirm buttons each dismiss the popup and run one of the two
 * supplied runnables. Every event is tagged with popupFrom and modeType. showWithCondition runs
 * cancelRunnable directly when no popup is needed.
 */
package com.hello.sandbox.ui.home

import android.content.Context
import android.provider.Settings
import com.bumptech.glide.Glide
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.util.GuideFirstShowUtil
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.json.JSONObject
import top.drararen.blackboxa.databinding.DrawOverlaysPopupBinding

class DrawOverlaysPopup(
    context: Context,
    private val confirmRunnable: Runnable,
    private val cancelRunnable: Runnable,
    private val popupFrom: String,
    private val modeType: String
) : CenterPopupView(context) {
    /**
     * lateinit and only assigned in onCreate, so the click handlers and image loads below must not
     * run before onCreate.
     */
    private lateinit var binding: DrawOverlaysPopupBinding
    override fun onCreate() {
        super.onCreate()
        // Binds to the content view created from getImplLayoutId, so that layout must be the one
        // DrawOverlaysPopupBinding was generated from.
        binding = DrawOverlaysPopupBinding.bind(contentView)
        // Close and "later" both end in cancelRunnable, but close tracks before running the
        // runnable while btnCancel runs the runnable first.
        ViewUtil.singleClickListener(binding.imgClose) {
            dismiss()
            SensorsAnalyticsSdkHelper.instance.trackMC(
                "e_suspend_authority_close", JSONObject()
                    .put("suspend_authority_popup_from", popupFrom)
                    .put("mode_type", modeType)
            )
            cancelRunnable.run()
        }
        ViewUtil.singleClickListener(binding.btnCancel) {
            dismiss()
            cancelRunnable.run()
            SensorsAnalyticsSdkHelper.instance.trackMC(
                "e_suspend_authority_later", JSONObject()
                    .put("suspend_authority_popup_from", popupFrom)
                    .put("mode_type", modeType)
            )
        }
        // Confirm dismisses the popup first, then hands control to the caller through
        // confirmRunnable, and tracks afterwards.
        ViewUtil.singleClickListener(binding.btnConfirm) {
            dismiss()
            confirmRunnable.run()
            SensorsAnalyticsSdkHelper.instance.trackMC(
                "e_suspend_authority_confirm",
                JSONObject()
                    .put("suspend_authority_popup_from", popupFrom)
                    .put("mode_type", modeType)
            )
        }
        // Both guide images get the same Glide transform, RoundedCorners(20), whose radius is in
        // pixels, not dp.
        Glide.with(context)
            .load(R.drawable.draw_overlays_popup_guide_1)
            .apply(
                RequestOptions.bitmapTransform(RoundedCorners(20))
            )
            .into(binding.imgGuide1)
        Glide.with(context)
            .load(R.drawable.draw_overlays_popup_guide_2)
            .apply(
                RequestOptions.bitmapTransform(RoundedCorners(20))
            )
            .into(binding.imgGuide2)
    }

    /**
     * Each call to show records an impression event before delegating, so showing one instance
     * twice tracks twice.
     */
    override fun show(): BasePopupView {
        SensorsAnalyticsSdkHelper.instance.trackMV(
            "e_suspend_authority_popup", JSONObject()
                .put("suspend_authority_popup_from", popupFrom)
                .put("mode_type", modeType)
        )
        return super.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.draw_overlays_popup
    }

    companion object {
        /**
         * Shared by both public entry points; modeType defaults to "basic_mode" when the caller
         * passes none.
         */
        private fun showInner(
            context: Context,
            confirmRunnable: Runnable,
            cancelRunnable: Runnable,
            popupFrom: String,
            modeType: String = "basic_mode"
        ) {
            val popup = DrawOverlaysPopup(
                context,
                confirmRunnable,
                cancelRunnable,
                popupFrom,
                modeType
            )
            // The PopupInfo is attached before popup.show(), so the settings below are in place
            // when showing starts.
            val popupInfo = PopupInfo()
            popupInfo.f = false
            popupInfo.c = XPopupUtils.m(context) - XPopupUtils.dp2px(
                context,
                40f
            )
            popupInfo.g = true
            popupInfo.b = false
            popupInfo.a = false
            popup.popupInfo = popupInfo
            popup.show()
        }

        /**
         * A null popupFrom becomes "open_app", and modeType is left at showInner's default.
         */
        fun show(
            context: Context,
            confirmRunnable: Runnable,
            cancelRunnable: Runnable,
            popupFrom: String? = null
        ) {
            showInner(
                context,
                confirmRunnable,
                cancelRunnable,
                popupFrom ?: "open_app"
            )
        }

        fun showWithCondition(
            context: Context, confirmRunnable: Runnable,
            cancelRunnable: Runnable,
            modeType: String = "basic_mode"
        ) {
            // The popup appears only when overlay permission is missing and GuideFirstShowUtil
            // also asks for it. For example, when permission is already granted, cancelRunnable
            // runs at once, with no popup and no impression event.
            if (!Settings.canDrawOverlays(context) && GuideFirstShowUtil.needShowDrawOverlaysPopup(
                    context
                )
            ) {
                // The source tag "open_app_frist" is passed as written.
                showInner(
                    context,
                    confirmRunnable,
                    cancelRunnable,
                    "open_app_frist",
                    modeType
                )
            }else{
                cancelRunnable.run()
            }
        }
    }
}
