package com.hello.sandbox.ui.splash

import android.content.Context
import com.hello.sandbox.util.SharedPrefUtils

/**
 * Whether the privacy policy dialog still has to be shown: true until the user accepts it.
 */
object PrivacyPolicyHelper {
    private const val KEY_NEED_SHOW_PRIVACY_POLICY = "key_need_show_privacy_policy"

    @JvmStatic
    fun isNeedShowPrivacyPolicyDlg(context: Context): Boolean =
        SharedPrefUtils.getBooleanWithDefault(context, KEY_NEED_SHOW_PRIVACY_POLICY, true)

    @JvmStatic
    fun updateShowPrivacyPolicy(context: Context, needShow: Boolean) {
        SharedPrefUtils.saveData(context, KEY_NEED_SHOW_PRIVACY_POLICY, needShow)
    }
}
