/*
 * Binds an Activity and its WebView to a CoreNative2JsCaller so callers can invoke JavaScript by
 * name without passing the WebView. Each call first checks whether the Activity is finishing and
 * quietly drops the call if so. Otherwise it forwards to the matching CoreNative2JsCaller method
 * with the stored WebView. Results come back only through the callback variants.
 */
package com.hello.sandbox.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import callback.Callback;

public class JsCaller implements JsCallerInterface {

    private final Activity act;
    private final WebView webView;
    /**
     * Each JsCaller creates its own CoreNative2JsCaller. That helper has no fields, so it carries
     * no state between calls.
     */
    private final CoreNative2JsCaller jsCaller = new CoreNative2JsCaller();

    public JsCaller(@NonNull Activity act, @NonNull WebView webView) {
        this.act = act;
        this.webView = webView;
    }

    @Override
    public boolean isActInvalid() {
        // Becomes true once finish() has been called on the Activity. From then on, every call
        // method below returns without touching the WebView.
        return this.act.isFinishing();
    }

    @Override
    public void callJs(String jsMethodName) {
        if (isActInvalid()) {
            return;
        }
        jsCaller.callJs(webView, jsMethodName);
    }

    @Override
    public void callJsWithParams(String jsMethodName, String... params) {
        if (isActInvalid()) {
            return;
        }
        jsCaller.callJsWithParams(webView, jsMethodName, params);
    }

    /**
     * Takes a complete javascript: URL rather than a method name and loads it unchanged.
     */
    public void callJsFromUrl(String url) {
        if (isActInvalid()) {
            return;
        }
        jsCaller.callJsFromUrl(webView, url);
    }

    /**
     * Uses the evaluateJavascript path with no callback, so any result the script returns is
     * discarded.
     */
    public void callJsX(String jsMethodName) {
        if (isActInvalid()) {
            return;
        }
        jsCaller.callJsX(webView, jsMethodName);
    }

    public void callJsWithParamsX(String jsMethodName, String... params) {
        if (isActInvalid()) {
            return;
        }
        jsCaller.callJsWithParamsX(webView, jsMethodName, params);
    }

    /**
     * When the Activity is finishing, the callback is never invoked, so callers must not wait on
     * it.
     */
    public void callJsWithCallbackX(String jsMethodName, final Callback<String> callback) {
        if (isActInvalid()) {
            return;
        }
        jsCaller.callJsWithCallbackX(webView, jsMethodName, callback);
    }

    public void callJsWithParamsAndCallbackX(String jsMethodName, final Callback<String> callback, String... params) {
        if (isActInvalid()) {
            return;
        }
        jsCaller.callJsWithParamsAndCallbackX(webView, jsMethodName, callback, params);
    }
}
