/*
 * Runs JavaScript in a WebView by building a call string such as javascript:name("a","b") and
 * posting the work through Au.post. The plain callJs methods load that string with WebView.loadUrl
 * and report no result. The X variants pass it to evaluateJavascript instead and hand the result
 * string to an optional Callback.
 */
package com.hello.sandbox.jsbridge;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.hello.sandbox.common.Au;

import callback.Callback;

/**
 * 谁调用的此方法要注意线程问题
 */
public class CoreNative2JsCaller{

    /**
     * Every X variant routes here. The result comes back later through the callback, so callers
     * never block waiting for it.
     */
    private void callJsMethodX(WebView webView, final String jsMethod, final Callback<String> callback){
        //得到结果，有后去结果更不用担心这方法是否在主线程
        coreCallJsAfter19(webView, jsMethod, callback);
    }

    private void coreCallJsBefore18(final WebView webView, final String jsMethod){
        Au.post(() -> loadUrl(webView, jsMethod));
    }

    @SuppressLint("NewApi")
    private void coreCallJsAfter19(final WebView webView, final String jsMethod, final Callback<String> callback){
        // evaluateJavascript delivers the JSON-encoded result of the script. With a null callback
        // that result is dropped.
        Au.post(() -> webView.evaluateJavascript(jsMethod, it -> {
            if (callback != null) {
                callback.call(it);
            }
        }));
    }

    public static void loadUrl(WebView webView, String url){
        webView.loadUrl(url);
    }

    /**
     * Uses the loadUrl path, so no result from the script is ever returned.
     */
    public void callJs(WebView webView, String jsMethodName){
        callJsFromUrl(webView, buildUrlStringWithParams(jsMethodName));
    }

    public void callJsWithParams(WebView webView, String jsMethodName, String... params){
        callJsFromUrl(webView, buildUrlStringWithParams(jsMethodName, params));
    }

    public void callJsFromUrl(WebView webView, String url){
        coreCallJsBefore18(webView, url);
    }

    /**
     * With name f and params ("a", null, "b"), the loop skips the null and builds "a","b", with a
     * trailing comma. Removing that comma gives javascript:f("a","b"). With no params the result
     * is javascript:f().
     */
    public static String buildUrlStringWithParams(String jsMethodName, String... params){
        StringBuilder jsResultBuilder = new StringBuilder();
        for(int i = 0; i < params.length; i++){
            if(params[i] == null){
                continue;
            }
            jsResultBuilder.append("\"");
            jsResultBuilder.append(params[i]);
            jsResultBuilder.append("\"");
            jsResultBuilder.append(",");
        }
        // Removes the trailing comma left by the last appended param. This is skipped when no
        // params were given or every param was null.
        if(jsResultBuilder.length() > 0){
            jsResultBuilder.deleteCharAt(jsResultBuilder.length() - 1);
        }
        return String.format("javascript:%s(%s)", jsMethodName, jsResultBuilder
                .toString());
    }

    public void callJsX(WebView webView, String jsMethodName){
        callJsMethodX(webView, buildUrlStringWithParams(jsMethodName), null);
    }

    public void callJsWithParamsX(WebView webView, String jsMethodName, String... params){
        callJsMethodX(webView, buildUrlStringWithParams(jsMethodName, params), null);
    }

    public void callJsWithCallbackX(WebView webView, String jsMethodName, final Callback<String> callback){
        callJsMethodX(webView, buildUrlStringWithParams(jsMethodName), callback);
    }

    public void callJsWithParamsAndCallbackX(WebView webView, String jsMethodName, final Callback<String> callback, String... params){
        callJsMethodX(webView, buildUrlStringWithParams(jsMethodName, params), callback);
    }
}
