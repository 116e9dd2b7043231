// Stand-in for the sandbox engine's method hook (com.hello.sandbox.fake.hook): runs in place of one
// method of a proxied system service.
package com.hello.sandbox.fake.hook;

import java.lang.reflect.Method;

public abstract class MethodHook {
    public abstract Object hook(Object who, Method method, Object[] args) throws Throwable;
}
