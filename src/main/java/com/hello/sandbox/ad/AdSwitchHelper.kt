/*
 * Fetches a server-side ad on/off flag and stores it in local app config. fetchAdSwitch returns at
 * once for any user other than the primary one. Otherwise it starts a thread that posts a signed
 * request carrying the guest id, app id and a timestamp in seconds. The success callback parses
 * the body into AdSwitch and stores true only when meta code is 200 and data is exactly "yes". The
 * value is saved only outside staging. A failure callback does nothing.
 */
package com.hello.sandbox.ad

import android.text.TextUtils
import com.hello.sandbox.Constant
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.EnvUtil
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.TimeHelper
import top.drararen.blackboxa.app.App

object AdSwitchHelper {

    private const val TAG = "AdSwitchHelper"
    private const val KEY_AD_SWITCH_DATE = "key_ad_switch_date"

    private const val KEY_AD_SWITCH_COUNT = "key_ad_switch_count"


    /**
     * An empty body is ignored. Any exception from parsing stops the update, so the stored switch
     * stays as it was.
     */
    private fun convertResultForAdSwitch(result: String) {

        if (TextUtils.isEmpty(result)) {
            return
        }
        try {
            Log.d(TAG, "update ad switch $result" )
            val adSwitch = GsonUtils.fromJson(result, AdSwitch::class.java)
            if (adSwitch != null) {
                val code = adSwitch.meta.code
                if (code != null && code == 200) {
                    // Any data other than the exact string "yes", including null, turns the switch
                    // off.
                    val adSwitchOn = "yes" == adSwitch.data;
                    // In staging the value is only logged and never saved.
                    if (!EnvUtil.isStaging()) {
                        LocalAppConfig.saveAdSwitch(App.instance, adSwitchOn)
                    }
                    Log.d(TAG, "update ad switch $adSwitchOn" )
                }
            }
        } catch (e: Exception) {
        }
    }


    private fun fetchAdSwitchInner() {
        // This is in seconds, not milliseconds. The same value goes into both the request and its
        // signature, so the two must stay equal.
        val time = System.currentTimeMillis() / 1000
        Log.d(TAG, "fetchAd url " + Constant.AD_SHOW)
        HttpUtil.postWithCallback(
            Network.okHttpClient,
            Constant.AD_SHOW,
            RequestInfo(
                UserManager.getInstance().guestId, Constant.APP_ID, time,
                generateSign(UserManager.getInstance().guestId, time)
            ),
            null,
            {
                convertResultForAdSwitch(it)
            },
            {

            })
    }

    /**
     * Takes SHA-256 over app id, app secret, guest id and the seconds timestamp, joined in that
     * order. A different order or time unit gives a different signature.
     */
    private fun generateSign(guestId: String, time: Long): String {
        return EncryptUtil.getSHA256(Constant.APP_ID + Constant.APP_SECRET + guestId + time)
    }


    private fun readAdSwitchFetchCount(): Int {
        val savedDate: Long = SharedPrefUtils.getLongData(App.instance, KEY_AD_SWITCH_DATE)
        if (savedDate == 0L) {
            return 0;
        }
        val currentTimeMillis: Long = System.currentTimeMillis()
        return if (!TimeHelper.isSameDay(currentTimeMillis, savedDate)) {
            0
        } else SharedPrefUtils.getIntData(App.instance, KEY_AD_SWITCH_COUNT)
    }

    private fun saveAdSwitchFetchCount() {
        val fetchCount = readAdSwitchFetchCount() + 1
        SharedPrefUtils.saveData(App.instance, KEY_AD_SWITCH_COUNT, fetchCount)
        SharedPrefUtils.saveData(App.instance, KEY_AD_SWITCH_DATE, System.currentTimeMillis())
    }


    fun fetchAdSwitch() {
        // Only the primary user fetches the switch
        if (Util.currentUserId() != 0) {
            return
        }

        // Runs the request on a new thread so the caller is not blocked.
        Thread {
            fetchAdSwitchInner()
        }.start()
    }
}
