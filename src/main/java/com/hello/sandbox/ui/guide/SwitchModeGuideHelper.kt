/*
 * Entry points that build and show the mode-switch popups with XPopup. showSwitchProModeDlg picks
 * between the mode switch popup and the pro mode guide. showSwitchBasicModeDlg opens the mode
 * switch popup with a wrapped basic-mode callback, and that callback first shows
 * SwitchBasicModeGuidePopup unless the user opted out. The opt-out lives in shared preferences
 * under KEY: updateShowBasicGuide writes it and isNeedShowBasicGuideDlg reads it.
 */
package com.hello.sandbox.ui.guide

import android.content.Context

import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.WorkModeUtil
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils

import kotlin.math.min

import com.lxj.xpopup.core.PopupInfo

object SwitchModeGuideHelper {

    fun showSwitchProModeGuidePopup(
        context: Context,
        showType: Int,
        appName: String = "",
        runnable: Runnable? = null,
        openProMode: Runnable
    ) {
        val popupView: BasePopupView =
            SwitchProModeGuidePopup(context, openProMode, showType, appName, runnable).apply {
                popupInfo = PopupInfo().apply {
                    // d is three quarters of XPopupUtils.l(context) in integer arithmetic, so 2000
                    // gives 1500.
                    d = XPopupUtils.l(context) * 3 / 4
                    f = false
                    g = true
                    b = false
                    a = false
                }
            }

        popupView.show()
    }

    fun showSwitchProModeDlg(
        context: Context,
        openBasicMode: Runnable,
        openProMode: Runnable,
        showType: Int
    ) {
        // When a work mode is already added, the two-option popup opens in pro mode. Otherwise
        // only the pro guide opens, and openBasicMode goes unused.
        if (WorkModeUtil.isWorkModeAdded(context)) {
            showSwitchModePopUp(context, true, openBasicMode, openProMode)
        } else {
            showSwitchProModeGuidePopup(
                context,
                showType,
                openProMode = openProMode
            )
        }
    }

    fun showSwitchModePopUp(
        context: Context,
        proMode: Boolean,
        openBasicMode: Runnable,
        openProMode: Runnable
    ) {
        val popupView: BasePopupView =
            SwitchModePopup(context, proMode, openBasicMode, openProMode).apply {
                popupInfo = PopupInfo().apply {
                    d = XPopupUtils.l(context) * 3 / 4
                    f = false
                    g = true
                    b = true
                    a = true
                }
            }
        popupView.show()
    }

    fun showSwitchBasicModeDlg(context: Context, openBasicMode: Runnable, openProMode: Runnable) {
        // Shows the basic mode guide first unless the user turned it off
        val runnable = Runnable {
            if (isNeedShowBasicGuideDlg(context)) {
                val popupView: BasePopupView =
                    SwitchBasicModeGuidePopup(context, openBasicMode).apply {
                        popupInfo = PopupInfo().apply {
                            // This takes the smaller of seven eighths of XPopupUtils.l(context)
                            // and MetricsUtil.dp(780f). For example, 1600 gives 1400 unless the dp
                            // value is lower.
                            d = min(
                                XPopupUtils.l(context) * 7 / 8,
                                MetricsUtil.dp(780f),
                            )
                            f = false
                            g = true
                            b = true
                            a = true
                        }
                    }
                popupView.show()
            } else {
                openBasicMode.run()
            }
        }
        // The wrapper is passed as openBasicMode, so the preference is checked only when the user
        // picks basic mode.
        showSwitchModePopUp(context, false, runnable, openProMode)
    }

    private fun isNeedShowBasicGuideDlg(context: Context): Boolean {
        // Defaults to true, so the guide keeps showing until updateShowBasicGuide saves false.
        return SharedPrefUtils.getBooleanWithDefault(
            context,
            KEY,
            true
        )
    }

    fun updateShowBasicGuide(context: Context, showGuide: Boolean) {
        SharedPrefUtils.saveData(context, KEY, showGuide)
    }

    /**
     * A stored true means the guide is shown, and a missing entry counts as true.
     */
    private const val KEY = "close_switch_basic_tip"
}
