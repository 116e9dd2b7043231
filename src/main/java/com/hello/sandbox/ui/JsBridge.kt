/*
 * Exposes methods to page JavaScript through @JavascriptInterface, so a page can open external
 * links, open in-app screens or report analytics events. Results go back to the page by naming a
 * JS callback, which is invoked through the shared JsCaller.
 */
package com.hello.sandbox.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.hello.sandbox.Constant
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.jsbridge.JsCaller
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import org.json.JSONObject

/**
 * The default jsCaller is built from the same activity and WebView passed to the bridge.
 */
class JsBridge(var act: Activity, var webview: WebView, var jsCaller: JsCaller = JsCaller(act, webview)) {

    @JavascriptInterface
    fun jumpBrowser(content: String) {
        var callback = ""
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Expects JSON with a required "url" and an optional "callback". A missing url throws
            // before the callback is read, so no callback fires in that case.
            val json = JSONObject(content)
            val url = json.getString("url")
            callback = json.optString("callback")
            // With an empty url nothing is opened, but a non-empty callback still receives
            // "success".
            if (!TextUtils.isEmpty(url)) {
                intent.data = Uri.parse(url)
                act.startActivity(intent)
            }
            if (!TextUtils.isEmpty(callback)) {
                jsCaller.callJsWithParams(callback, "success")
            }
        } catch (e: Exception) {
            // Reached when parsing fails or no activity can handle the URL; "error" goes back only
            // if the callback had already been read.
            if (!TextUtils.isEmpty(callback)) {
                jsCaller.callJsWithParams(callback, "error")
            }
        }
    }

    @JavascriptInterface
    fun jumpSwitchModePage() {
        OpenProfileOwnerGuideActivity.start(act, trackSwitchSuccess = false, true)
    }

    @JavascriptInterface
    fun jumpCustomerServicePage() {
        //跳转到app内部的webview
        WebviewAct.start(act, Constant.URL_APP_FEEDBACK, "联系客服")
    }

    @JavascriptInterface
    fun track(content: String) {
        runCatching {
            val jsonObject = JSONObject(content)
            val type = jsonObject.optString("type")
            val eid = jsonObject.optString("eid")
            // optString returns the text form of the "extras" value, and an absent value becomes
            // "{}", so the JSONObject parse below always has input.
            val extras = jsonObject.optString("extras").ifEmpty { "{}" }
            // Types other than PV, MV and MC are ignored, and any parse error is swallowed by
            // runCatching.
            when (type) {
                "PV" -> SensorsAnalyticsSdkHelper.getInstance().trackPV(eid, JSONObject(extras))
                "MV" -> SensorsAnalyticsSdkHelper.getInstance().trackMV(eid, JSONObject(extras))
                "MC" -> SensorsAnalyticsSdkHelper.getInstance().trackMC(eid, JSONObject(extras))
            }
        }
    }
}
