/*
 * Returns a fixed value for an intercepted method call, and wraps it in a future only when the
 * platform is S and not T. The T check runs first, so on T the value from ValueMethodProxy goes
 * back unchanged even if isS would also hold there.
 */
package com.hello.sandbox.fake.service.base;

import com.android.internal.infra.AndroidFuture;
import com.hello.sandbox.utils.compat.BuildCompat;

import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

public class AndroidFutureMethodProxy extends ValueMethodProxy {
    public AndroidFutureMethodProxy(String name, Object defValue) {
        super(name, defValue);
    }

    @Override
    public Object hook(Object who, Method method, Object[] args) throws Throwable {
        // ValueMethodProxy produces the value handed to the caller; this method only decides
        // whether to wrap it.
        Object result = super.hook(who, method, args);
        if (BuildCompat.isT()) {
            return result;
        }
        if (BuildCompat.isS()) {
            // on S the caller expects an AndroidFuture, so wrap plain values
            if (!(result instanceof AndroidFuture)) {
                // Calling complete before returning means a caller that calls get() receives the
                // value at once, without blocking.
                CompletableFuture<Object> future = new AndroidFuture();
                future.complete(result);
                return future;
            }
        }
        return result;
    }
}
