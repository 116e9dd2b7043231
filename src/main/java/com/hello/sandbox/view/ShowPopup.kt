package com.hello.sandbox.view

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils

/**
 * Shows popup with the settings the app's dialogs share: centred, 20 dp from each side of the
 * screen, closed only by its own buttons.
 */
fun showPopup(popup: BasePopupView, context: Context) {
    popup.showPopup(context)
}

/**
 * A bottom popup spans the screen and closes on the back key or a touch outside it; a centred one
 * keeps 20 dp from each side and closes only by its own buttons.
 */
fun BasePopupView.showPopup(context: Context, isBottom: Boolean = false) {
    val info = PopupInfo()
    info.f = false
    info.g = true
    if (isBottom) {
        info.d = XPopupUtils.l(context) * 3 / 4
        info.b = true
        info.a = true
    } else {
        info.c = XPopupUtils.m(context) - XPopupUtils.dp2px(context, 40f)
        info.b = false
        info.a = false
    }
    popupInfo = info
    show()
}
