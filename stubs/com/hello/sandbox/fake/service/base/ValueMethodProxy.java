// Stand-in for the sandbox engine's fixed-value hook (com.hello.sandbox.fake.service.base): the
// method named name answers value.
package com.hello.sandbox.fake.service.base;

import com.hello.sandbox.fake.hook.MethodHook;

import java.lang.reflect.Method;

public class ValueMethodProxy extends MethodHook {
    private final String name;
    private final Object value;

    public ValueMethodProxy(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public Object hook(Object who, Method method, Object[] args) throws Throwable {
        return value;
    }
}
