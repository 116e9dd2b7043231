/*
 * Shows a bottom sheet offering a basic mode or a pro mode, returns the choice through two
 * caller-supplied Runnables, and reports each action to the analytics helper. onCreate wires the
 * three clickable views and tracks one exposure event. Once the first layout pass has measured the
 * views, it paints the pro-mode title with a horizontal-to-diagonal gradient and makes the
 * basic-mode panel as tall as the pro-mode one.
 */
package com.hello.sandbox.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.lxj.xpopup.core.BottomPopupView

class ProModeSupportPopup(
    context: Context,
    private val useBaseMode: Runnable,
    private val openProMode: Runnable
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_pro_mode_support
    }

    override fun onCreate() {
        super.onCreate()
        // The close icon counts as choosing basic mode, but it runs the callback before
        // dismissing, whereas both buttons dismiss first.
        findViewById<View>(R.id.img_close).setOnClickListener {
            useBaseMode.run()
            dismiss()
            SensorsAnalyticsSdkHelper.getInstance()
                .trackMC(E_GUID_WORK_MODE_CLOSE)
        }
        findViewById<View>(R.id.btn_use_base_mode).setOnClickListener {
            dismiss()
            useBaseMode.run()
            SensorsAnalyticsSdkHelper.getInstance()
                .trackMC(E_GUID_WORK_MODE_USE_BASIC)
        }
        findViewById<View>(R.id.btn_open_pro_mode).setOnClickListener {
            dismiss()
            openProMode.run()
            SensorsAnalyticsSdkHelper.getInstance()
                .trackMC(E_GUID_WORK_MODE_USE_WORK)
        }
        val proModeText = findViewById<TextView>(R.id.pro_mode_text)
        val llBaseMode = findViewById<LinearLayout>(R.id.ll_base_mode)
        val llProMode = findViewById<LinearLayout>(R.id.ll_pro_mode)
        // Views have zero size during onCreate, so the gradient bounds and the height copy wait
        // for a global layout pass when proModeText and llProMode are measured.
        llProMode.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val shaderColors =
                    intArrayOf(Color.parseColor("#EDC283"), Color.parseColor("#FFF3CD"), Color.parseColor("#EDC283"))
                // The gradient runs from the text's top-left to its bottom-right corner; CLAMP
                // repeats the edge colour for any glyph drawn outside those bounds.
                val linearGradient = LinearGradient(
                    0f, 0f, proModeText.width.toFloat(), proModeText.height.toFloat(),
                    shaderColors, null, Shader.TileMode.CLAMP
                )
                proModeText.paint.setShader(linearGradient)

                // Giving llBaseMode the measured height of llProMode keeps the two option panels
                // equally tall.
                val layoutParams = llBaseMode.layoutParams
                layoutParams.height = llProMode.height
                llBaseMode.layoutParams = layoutParams

                // Removing the listener makes this run once; left attached, the layout change from
                // setting llBaseMode's params would trigger it again on every pass.
                llProMode.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        SensorsAnalyticsSdkHelper.getInstance().trackMV(E_GUID_WORK_MODE_POPUP)
    }
}
