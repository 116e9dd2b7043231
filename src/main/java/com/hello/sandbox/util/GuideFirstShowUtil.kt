/*
 * Decides whether each guide, popup or prompt may show, using flags in the shared preferences and
 * one counter. Most checks go through once(), which reads a flag and sets it in the same call, so
 * the first call answers true and later ones false. The pro-mode support popup and the red dot use
 * a check that writes nothing, so callers must call the matching save after showing. The common
 * problem popup compares a counter, raised by recordCommonProblemPopupShowCount, with
 * COMMON_PROBLEM_POPUP_MAX.
 */
package com.hello.sandbox.util

import android.app.Activity
import android.content.Context

import com.hello.sandbox.common.util.UtilSDk

/**
 * Guides, popups and prompts shown a limited number of times, counted in the preferences. A
 * "can show" or "need show" call without a matching save counts the showing itself, so it
 * answers true once.
 */
object GuideFirstShowUtil {

    private const val KEY_COMMON_PROBLEM_POPUP_COUNT = "key_common_problem_popup_count"
    /**
     * With a maximum of 1, a count of 0 allows the popup, and after one record the check 1 < 1 is
     * false.
     */
    private const val COMMON_PROBLEM_POPUP_MAX = 1
    private const val KEY_COMMON_FREE_AD_POPUP = "key_common_free_ad_popup"
    private const val KEY_DRAW_OVERLAYS_POPUP = "key_draw_overlays_popup"
    private const val KEY_PRO_MODE_SUPPORT_POPUP = "key_pro_mode_support_popup"
    private const val KEY_BACK_PRESSED_PRO_MODE_GUIDE = "key_back_pressed_pro_mode_guide"
    private const val KEY_FEED_BACK_DLG = "key_feed_back_dlg"
    private const val KEY_RED_DOT = "key_tool_kit_red_dot"
    private const val KEY_ADD_ARM32_APP_MESSAGE = "key_add_arm32_app_message"
    private const val KEY_NOTIFICATION_PERMISSIONS = "key_notification_permissions_request"

    /**
     * The asking call itself marks the item as shown, so a caller that gets true and then does not
     * show the item still loses its single chance.
     */
    private fun once(context: Context, key: String): Boolean {
        if (SharedPrefUtils.getBooleanData(context, key)) {
            return false
        }
        SharedPrefUtils.saveData(context, key, true)
        return true
    }

    /**
     * Opening the common problem page counts as having seen its popup.
     */
    @JvmStatic
    fun recordCommonProblemPopupShowCount(context: Context) {
        // Read, add one and write back: each call raises the count by 1.
        SharedPrefUtils.saveData(
            context, KEY_COMMON_PROBLEM_POPUP_COUNT,
            SharedPrefUtils.getIntData(context, KEY_COMMON_PROBLEM_POPUP_COUNT) + 1
        )
    }

    /**
     * Writes nothing, so this keeps answering true until the count is recorded.
     */
    @JvmStatic
    fun canShowCommonProblemPopup(context: Context): Boolean =
        SharedPrefUtils.getIntData(context, KEY_COMMON_PROBLEM_POPUP_COUNT) < COMMON_PROBLEM_POPUP_MAX

    @JvmStatic
    fun canShowCommonFreeAdPopup(activity: Activity): Boolean = once(activity, KEY_COMMON_FREE_AD_POPUP)

    @JvmStatic
    fun needShowDrawOverlaysPopup(context: Context): Boolean = once(context, KEY_DRAW_OVERLAYS_POPUP)

    /**
     * Stays true until saveShowProModeSupportPopupGuide stores the flag.
     */
    @JvmStatic
    fun canShowProModeSupportPopupGuide(activity: Activity): Boolean =
        !SharedPrefUtils.getBooleanData(activity, KEY_PRO_MODE_SUPPORT_POPUP)

    @JvmStatic
    fun saveShowProModeSupportPopupGuide(activity: Activity) {
        SharedPrefUtils.saveData(activity, KEY_PRO_MODE_SUPPORT_POPUP, true)
    }

    @JvmStatic
    fun needShowBackPressedProModeGuide(activity: Activity): Boolean =
        once(activity, KEY_BACK_PRESSED_PRO_MODE_GUIDE)

    @JvmStatic
    fun canShowFeedBackDlg(activity: Activity): Boolean = once(activity, KEY_FEED_BACK_DLG)

    /**
     * Uses UtilSDk.context rather than a passed context, so it can be called without one; it stays
     * true until saveShowRedDotState.
     */
    @JvmStatic
    fun needShowRedDot(): Boolean = !SharedPrefUtils.getBooleanData(UtilSDk.context, KEY_RED_DOT)

    @JvmStatic
    fun saveShowRedDotState() {
        SharedPrefUtils.saveData(UtilSDk.context, KEY_RED_DOT, true)
    }

    /**
     * The key of a package's first-launch state, dropped when the package is uninstalled.
     */
    @JvmStatic
    fun getLaunchAppkey(packageName: String): String = "key_launch_app_$packageName"

    /**
     * once() semantics: only the first call on this install returns true.
     */
    @JvmStatic
    fun notifyMessageAddArm32App(activity: Activity): Boolean = once(activity, KEY_ADD_ARM32_APP_MESSAGE)

    /**
     * Like the others, this returns true once, so the permission request is offered a single time.
     */
    @JvmStatic
    fun notificationPermissionsRequest(activity: Activity): Boolean =
        once(activity, KEY_NOTIFICATION_PERMISSIONS)
}
