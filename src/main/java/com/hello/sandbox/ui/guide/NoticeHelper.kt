/*
 * Builds a NoticePopup, fills a fresh PopupInfo with fixed settings and the optional
 * noticeListener, attaches it to the popup and only then calls show(), so the popup is displayed
 * with these values.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils

/**
 * 提示帮助类
 */
object NoticeHelper {

    /**
     * 展示提示弹窗
     */
    fun showNoticeDlg(context: Context, noticeListener: XPopupCallback? = null) {
        val dlg: BasePopupView = NoticePopup(context)
        val popupInfo = PopupInfo()
        popupInfo.f = false
        popupInfo.c =
            XPopupUtils.m(context) - XPopupUtils.dp2px(context, 40f)
        popupInfo.g = true
        popupInfo.b = false
        popupInfo.a = false
        popupInfo.e = noticeListener
        dlg.popupInfo = popupInfo
        dlg.show()
    }
}
