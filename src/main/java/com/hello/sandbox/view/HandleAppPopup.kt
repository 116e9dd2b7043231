/*
 * Fills the popup_handle_app layout in onCreate from the constructor values and routes three
 * clicks: install guide, confirm and cancel. Each click first dismisses the popup, then runs its
 * Runnable. The guide link is hidden when no showInstallGuide Runnable is passed. confirm and
 * cancel cannot be null, so each of those clicks always runs its callback.
 */
package com.hello.sandbox.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hello.miheapp.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks to confirm an action on one app (install, stop, clear, uninstall), showing its icon and
 * name. The install-guide link shows only when showInstallGuide is given.
 */
class HandleAppPopup @JvmOverloads constructor(
    context: Context,
    private val name: String,
    private val icon: Drawable?,
    private val confirm: Runnable,
    private val cancel: Runnable,
    private val description: String,
    private val confirmText: String,
    private val cancelText: String,
    private val showInstallGuide: Runnable? = null
) : CenterPopupView(context) {

    companion object {
        /**
         * Click on the install-guide link: dismisses the popup, then shows the guide.
         */
        @JvmStatic
        fun onViewClick(popup: HandleAppPopup, view: View?) {
            popup.dismiss()
            // showInstallGuide is nullable; when it is null, the click only dismisses the popup.
            popup.showInstallGuide?.run()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_handle_app

    override fun onCreate() {
        super.onCreate()
        // A null icon leaves the image view empty.
        findViewById<ImageView>(R.id.img_popup_app_icon).setImageDrawable(icon)
        findViewById<TextView>(R.id.tv_popup_app_name).text = name
        findViewById<TextView>(R.id.tv_popup_content).text = description
        val guide = findViewById<TextView>(R.id.tv_popup_install_guide)
        guide.visibility = if (showInstallGuide != null) View.VISIBLE else View.GONE
        // Goes through the companion's onViewClick, which does the dismiss-then-show steps.
        guide.setOnClickListener { onViewClick(this, it) }
        val confirmButton = findViewById<TextView>(R.id.btn_popup_confirm)
        confirmButton.text = confirmText
        confirmButton.setOnClickListener {
            // Dismisses before running confirm, so the callback may open another popup or screen
            // without this one still in front.
            dismiss()
            confirm.run()
        }
        val cancelButton = findViewById<TextView>(R.id.btn_popup_cancel)
        cancelButton.text = cancelText
        cancelButton.setOnClickListener {
            dismiss()
            cancel.run()
        }
    }
}
