package com.hello.sandbox.jsbridge;

/**
 * Calls from native code into the page's JavaScript.
 */
public interface JsCallerInterface {

    boolean isActInvalid();

    void callJs(String jsMethodName);

    void callJsWithParams(String jsMethodName, String... params);
}
