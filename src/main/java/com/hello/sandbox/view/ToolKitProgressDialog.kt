/*
 * Displays a centered popup with a message, a progress bar, a percentage label and a count label
 * for a task with a fixed maximum. The view binding is resolved lazily, so its first use must come
 * after the popup has inflated its layout, which onCreate guarantees. onCreate writes the message
 * and zero state; setProgress later updates the bar and both labels together. show notifies the
 * listener before handing off to the popup library.
 */
package com.hello.sandbox.view

import android.content.Context
import android.content.DialogInterface
import android.icu.text.NumberFormat
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.hello.miheapp.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

import top.drararen.blackboxa.databinding.XmdLayoutStubProgressBinding

class ToolKitProgressDialog(
    context: Context,
    private val content: String,
    private val maxProgress: Int,
    val listener: DialogInterface.OnShowListener
) : CenterPopupView(context) {
    // Binds the inflated popup content, failing with the name of the first missing child view
    private val viewBinding: XmdLayoutStubProgressBinding by lazy {
        // contentView is only set once the popup has inflated getImplLayoutId, so reading
        // viewBinding before onCreate would fail here.
        val view: View = contentView
        var id = R.id.md_content
        val mdContent = ViewBindings.findChildViewById<TextView>(view, R.id.md_content)
        if (mdContent != null) {
            id = R.id.md_label
            val mdLabel = ViewBindings.findChildViewById<TextView>(view, R.id.md_label)
            if (mdLabel != null) {
                id = R.id.md_minMax
                val mdMinMax = ViewBindings.findChildViewById<TextView>(view, R.id.md_minMax)
                if (mdMinMax != null) {
                    id = android.R.id.progress
                    val progress = ViewBindings.findChildViewById<ProgressBar>(view, android.R.id.progress)
                    if (progress != null) {
                        // The cast assumes the layout's root view is a LinearLayout.
                        return@lazy XmdLayoutStubProgressBinding(
                            view as LinearLayout, mdContent, mdLabel, mdMinMax, progress
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Formats a fraction as a locale-dependent percentage, for example 0.25 as 25% in an English
     * locale.
     */
    private val progressPercentFormat: NumberFormat = NumberFormat.getPercentInstance()

    override fun getImplLayoutId(): Int {
        return R.layout.xmd_layout_stub_progress
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.mdContent.text = content
        viewBinding.progress.max = maxProgress
        viewBinding.mdLabel.text = "0%"
        viewBinding.mdMinMax.text = "0/" + maxProgress
    }

    fun setProgress(progress: Int) {
        viewBinding.progress.progress = progress
        // Reads the bar back instead of using the argument because ProgressBar clamps to 0..max;
        // with max 200, setProgress(250) stores 200, so the fraction is 1.0 and the labels read
        // 100% and 200/200.
        val curProgress = viewBinding.progress.progress.toFloat() / maxProgress
        viewBinding.mdLabel.text = progressPercentFormat.format(curProgress)
        viewBinding.mdMinMax.text = viewBinding.progress.progress.toString() + "/" + maxProgress
    }

    override fun show(): BasePopupView {
        // There is no DialogInterface to pass, so the listener receives null, and it runs before
        // the popup is actually shown.
        listener.onShow(null)
        return super.show()
    }
}
