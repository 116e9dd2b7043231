/*
 * Builds a centered popup with one text row per ICONS entry, showing that entry's picture and
 * name, with its key stored as the view tag. A tap on a row saves the key under app_icon_key,
 * passes it to SplashHelper.setSplash and shows a toast. The close button carries no tag, so a tap
 * on it only dismisses the popup.
 */
package com.hello.sandbox.ui.appIcon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.SplashHelper
import com.lxj.xpopup.core.CenterPopupView

/**
 * Lists the launcher icons; picking one leaves only its launcher entry enabled.
 */
class ChangeAppIconPopup(context: Context) : CenterPopupView(context) {

    companion object {
        /** Icon key, its picture and its name, in the order shown. */
        private val ICONS = listOf(
            Triple("app_icon_default", R.mipmap.ic_launcher, R.string.app_icon_default),
            Triple("app_icon_fake", R.drawable.icon_fake, R.string.app_icon_fake),
            Triple("app_icon_fake2", R.drawable.icon_fake2, R.string.app_icon_fake2),
            Triple("app_icon_fake3", R.drawable.icon_fake3, R.string.app_icon_fake3),
            Triple("app_icon_fake4", R.drawable.icon_fake4, R.string.app_icon_fake4),
            Triple("APP_ICON_DEFAULT_WITH_FAKE_SPLASH", R.mipmap.ic_launcher, R.string.app_icon_default_with_fake_splash)
        )

        /** A click on an icon row (its tag is the icon key) or on the close button. */
        @JvmStatic
        fun onViewClick(popup: ChangeAppIconPopup, view: View) {
            // A missing or non-String tag gives null here instead of a ClassCastException.
            val key = view.tag as? String
            if (key != null) {
                SharedPrefUtils.saveData(popup.context, "app_icon_key", key)
                SplashHelper.setSplash(popup.context, key)
                ToastUtil.message(popup.context.getString(R.string.change_app_icon_done))
            }
            // The popup is dismissed in both cases, after any save.
            popup.dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_change_app_icon

    override fun onCreate() {
        super.onCreate()
        val icons = findViewById<LinearLayout>(R.id.ll_icons)
        for ((key, icon, name) in ICONS) {
            // With attachToRoot false, the row gets the container's layout params and is added
            // later by addView. The cast needs the item layout's root to be a TextView.
            val row = LayoutInflater.from(context).inflate(R.layout.item_change_app_icon, icons, false) as TextView
            row.setText(name)
            // The picture goes on the start side at its intrinsic size, and the three zeros leave
            // the other sides empty.
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            row.tag = key
            row.setOnClickListener { onViewClick(this, it) }
            icons.addView(row)
        }
        findViewById<View>(R.id.btn_close).setOnClickListener { onViewClick(this, it) }
    }
}
