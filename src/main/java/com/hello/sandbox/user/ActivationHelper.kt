/*
 * Reports a one-time app activation, and ad clicks, to remote endpoints on an I/O thread.
 * uploadActivation builds a signed JSON body through generateJson and generateSign, posts it, and
 * on a zero response code saves a flag in shared preferences, so later calls return early. The
 * in-memory hasUpload flag is set before the request, so a failed post is not retried until logout
 * clears it. clickAds sends a GET to the URL that generateUrl builds. One shared instance is
 * reached through the companion object.
 */
package com.hello.sandbox.user

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.hello.sandbox.Constant
import com.hello.sandbox.common.Au
import com.hello.sandbox.common.util.PackageUtil
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.DeviceHelper
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.utils.Md5Utils
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject
import top.drararen.blackboxa.app.App

class ActivationHelper private constructor() {

    /**
     * Volatile so that a write made on the I/O thread is seen by threads calling logout or
     * uploadActivation.
     */
    @Volatile
    private var hasUpload = false

    private fun generateJson(): JSONObject {
        return JSONObject().apply {
            put("devices", JSONArray().apply {
                put(JSONObject().apply {
                    put("type", "oaid")
                    put("value", OaidHelper.oaid)
                })
            })
            put("os_name", "android")
            // This one value feeds both event_time and generateSign.
            val timestamp = System.currentTimeMillis()
            put("event_time", timestamp)
            put("app_type", "mihebox")
            put("uid", UserManager.instance.userId)

            // Yields the form "versionName Android/versionCode (model; Android release; locale;
            // manufacturer; channel)".
            val appBuild = PackageUtil.getVersionName(App.getInstance()) + " Android/" + PackageUtil.getVersionCode(App.getInstance()) + " (" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + "; " + DeviceHelper.getLocale() + "; " + Build.MANUFACTURER + "; " + ChannelHelper.getChannel() + ")"
            put("app_build", "mihebox/$appBuild")
            put("ip", DeviceHelper.getIPAddress(true))
            put("ua", DeviceHelper.getUa())
            put("sign", generateSign("mihebox", timestamp))
        }
    }

    private fun generateSign(appType: String, time: Long): String {
        // SHA-256 over appType, secret, time and userId concatenated in exactly that order.
        return EncryptUtil.getSHA256(appType + Constant.APP_SECRET + time + UserManager.instance.userId)
    }

    //激活
    fun uploadActivation() {
        // Checked on the caller's thread before any work is queued; true means an earlier post
        // succeeded.
        if (hasUploadedActivation(App.getAppContext())) {
            return
        }
        Au.io(Runnable {
            if (!hasUpload) {
                hasUpload = true
                try {
                    val result = HttpUtil.post(Network.okHttpClient, Constant.ACTIVATION_URL, generateJson(), null)
                    // A missing code counts as -1, so only an explicit 0 is saved; a body that is
                    // not JSON throws and is caught below.
                    if (JSONObject(result).optInt("code", -1) == 0) {
                        updateUploadActivation(App.getAppContext(), true)
                    }
                } catch (exception: Exception) {

                }
            }
        })
    }

    private fun generateUrl(oldUrl: String, pid: String?, className: String?): String {
        val oaidMd5 = Md5Utils.md5(OaidHelper.oaid)
        val ua = URLEncoder.encode(DeviceHelper.getUa())
        // A null or empty className leaves out app_type; a null pid appears as the text "null".
        return if (TextUtils.isEmpty(className)) {
            "$oldUrl?oaidMd5=$oaidMd5&ua=$ua&pid=$pid"
        } else {
            "$oldUrl?oaidMd5=$oaidMd5&ua=$ua&pid=$pid&app_type=$className"
        }
    }

    //广告激活
    fun clickAds(url: String, pid: String, className: String?) {
        Au.io(Runnable {
            try {
                HttpUtil.get(Network.okHttpClient, generateUrl(url, pid, className), null)
            } catch (exception: Exception) {

            }
        })
    }

    fun hasUploadedActivation(context: Context): Boolean {
        return SharedPrefUtils.getBooleanWithDefault(context, KEY, false)
    }

    fun logout() {
        // Only the in-memory flag is reset; the saved preference is kept, so a device that already
        // succeeded still returns early.
        hasUpload = false
    }

    fun updateUploadActivation(context: Context, b: Boolean) {
        SharedPrefUtils.saveData(context, KEY, b)
    }

    fun uploadActivationDelay() {
        // Waits 5000 ms before calling uploadActivation.
        Au.postDelayed(App.getAppContext(), Runnable { uploadActivation() }, 5000L)
    }

    companion object {
        /**
         * Stores true once an activation post has succeeded.
         */
        private const val KEY = "need_upload_activation"
        @JvmField
        val instance: ActivationHelper = Holder.INSTANCE

        @JvmStatic
        fun getInstance(): ActivationHelper = instance
    }

    object Holder {
        val INSTANCE = ActivationHelper()
    }
}
