/*
 * Fills the popup_base layout in onCreate from the constructor values and wires both buttons to
 * dismiss the popup and then run their Runnable. Because onDismiss fires dismissCallback, closing
 * through either button also reaches dismissCallback, along with that button's own callback.
 */
package com.hello.sandbox.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.hello.miheapp.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Confirm dialog with a title, a message and a confirm and a cancel button. Each button dismisses
 * the popup first, then runs its callback; dismissCallback runs on every dismissal.
 */
open class BasePopup @JvmOverloads constructor(
    context: Context,
    private val title: String,
    private val content: String,
    private val onConfirm: Runnable?,
    private val onCancel: Runnable?,
    private val confirmText: String,
    private val cancelText: String,
    private val showCancel: Boolean = true,
    private val dismissCallback: Runnable? = null,
    private val contentCenter: Boolean = false
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_base

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_popup_title).text = title
        val contentView = findViewById<TextView>(R.id.tv_popup_content)
        contentView.text = content
        contentView.gravity = if (contentCenter) Gravity.CENTER_HORIZONTAL else Gravity.START
        val confirmButton = findViewById<TextView>(R.id.btn_popup_confirm)
        confirmButton.text = confirmText
        confirmButton.setOnClickListener {
            dismiss()
            // A null onConfirm still closes the dialog; only the callback is skipped.
            onConfirm?.run()
        }
        val cancelButton = findViewById<TextView>(R.id.btn_popup_cancel)
        cancelButton.text = cancelText
        // GONE rather than INVISIBLE, so with showCancel false the cancel button takes no room in
        // the layout.
        cancelButton.visibility = if (showCancel) View.VISIBLE else View.GONE
        cancelButton.setOnClickListener {
            dismiss()
            onCancel?.run()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissCallback?.run()
    }
}
