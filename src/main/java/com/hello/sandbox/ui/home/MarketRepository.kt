/*
 * Finds a Xiaomi app-store deeplink for a package, asking the server first and falling back to the
 * last value cached in shared preferences. The request is signed with a SHA-256 over the app id,
 * secret, id and a timestamp in seconds. A successful response is stored under a key built from
 * the id. HttpUtil.post returns the body directly, so the request runs on the caller's thread.
 */
package com.hello.sandbox.ui.home

import android.content.Context
import android.text.TextUtils
import com.hello.sandbox.Constant
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.SharedPrefUtils
import org.json.JSONObject
import com.google.gson.reflect.TypeToken

object MarketRepository {
    private const val DEEP_LINK_LOCAL_KEY = "deep_link_local_key_"

    fun getXiaoMiDeeplink(
        context: Context,
        packageName: String
    ): String {
        // Any Throwable, such as a network or parsing error, becomes an empty string, which sends
        // the lookup to the cache.
        var deeplink = try {
            getXiaoMiDeeplinkFromServer(context, packageName)
        } catch (throwable: Throwable) {
           ""
        }
        // Fall back to the deeplink cached from an earlier request
        if (TextUtils.isEmpty(deeplink)) {
            deeplink = getXiaoMiDeeplinkFromLocal(context, packageName)
        }
        return deeplink
    }

    private fun getXiaoMiDeeplinkFromServer(
        context: Context,
        id: String
    ): String {
        // The timestamp is in seconds, e.g. 1700000000123 ms becomes 1700000000, and the same
        // value goes into both the body and the signature.
        val timestamp = System.currentTimeMillis() / 1000
        val json = JSONObject()
        json.put("id", id)
        json.put("appId", Constant.APP_ID)
        json.put("timestamp", timestamp)
        // Signature: SHA-256 of app id, app secret, id and timestamp
        json.put("sign", EncryptUtil.getSHA256(Constant.APP_ID + Constant.APP_SECRET + id + timestamp))

        val response: CommonResponse<String> = GsonUtils.fromJson(
            HttpUtil.post(Network.okHttpClient, Constant.XIAO_MI_MARKET_URL, json, null),
            object : TypeToken<CommonResponse<String?>?>() {}.type
        )
        // Only a meta code of 200 updates the cache; any other code returns empty and leaves the
        // old cached value in place.
        if (response.meta.code == 200) {
            SharedPrefUtils.saveStableData(context, DEEP_LINK_LOCAL_KEY + id, response.data)
            // A null data field is returned as an empty string.
            return response.data ?: ""
        }
        return ""
    }


    private fun getXiaoMiDeeplinkFromLocal(
        context: Context,
        id: String
    ): String {
        // The key is the prefix plus the id, e.g. "deep_link_local_key_com.foo.bar".
        return SharedPrefUtils.getStableStringData(context, DEEP_LINK_LOCAL_KEY + id)
    }

}
