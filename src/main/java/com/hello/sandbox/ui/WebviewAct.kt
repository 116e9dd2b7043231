/*
 * Loads the URL from the intent into a WebView with JavaScript and DOM storage turned on, and
 * exposes a JsBridge to the page under JS_BRIDGE_NAME. Links to the start URL's host stay in the
 * view, and every other link goes to an outside viewer. Back steps through the page history before
 * it closes the activity.
 */
package com.hello.sandbox.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hello.miheapp.R
import com.hello.sandbox.ui.base.BaseAct
import v.navigationbar.VNavigationBar

/**
 * In-app web page (FAQ, tutorials, customer service); the page reaches the app through JsBridge.
 */
class WebviewAct : BaseAct() {

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_START_FROM_PROFILE_OWNER = "start_from_profile_owner"

        /** The name the page calls JsBridge by. */
        const val JS_BRIDGE_NAME = "JsBridge"

        /**
         * JvmOverloads gives Java callers a three-argument form in which fromProfileOwner is
         * false.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String, title: String, fromProfileOwner: Boolean = false) {
            val intent = Intent(context, WebviewAct::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_START_FROM_PROFILE_OWNER, fromProfileOwner)
            // A context that is not an activity has no task to start into, so NEW_TASK is needed
            // or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    lateinit var webView: WebView
    lateinit var jsBridge: JsBridge

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        updateNavigationBarTitle(findViewById<VNavigationBar>(R.id.navigationBar)!!, intent.getStringExtra(KEY_TITLE) ?: "")
        webView = findViewById(R.id.webview)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // This is read once, so a link to another path on the same host stays in the view, while a
        // link to any other host leaves it.
        val startHost = Uri.parse(intent.getStringExtra(KEY_URL) ?: "").host
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load the link itself.
                if (url == null || Uri.parse(url).host == startHost) return false
                // If no app can open the link, the exception is swallowed, but the link still
                // counts as handled, so the page does not navigate.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                return true
            }
        }
        jsBridge = JsBridge(this, webView)
        webView.addJavascriptInterface(jsBridge, JS_BRIDGE_NAME)
        webView.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The bridge is detached before destroy, so the page can no longer call into this
        // activity.
        webView.removeJavascriptInterface(JS_BRIDGE_NAME)
        webView.destroy()
        super.onDestroy()
    }
}
