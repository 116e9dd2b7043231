// Stand-in for the sandbox engine's ServiceManager hook (com.hello.sandbox.fake.service.serviceManager):
// puts a proxy of the IServiceManager in ServiceManager.sServiceManager whose service look-ups
// (getService, checkService) go through ServiceManagerProxy's hook.
package com.hello.sandbox.fake.service.serviceManager;

import android.os.IInterface;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public class FieldServiceManagerProxy {
    private final IInterface base;

    public FieldServiceManagerProxy(IInterface base) {
        this.base = base;
    }

    public void injectHook() {
        Object proxy = Proxy.newProxyInstance(base.getClass().getClassLoader(), base.getClass().getInterfaces(),
                (who, method, args) -> {
                    String name = method.getName();
                    if (name.equals("getService") || name.equals("checkService")) {
                        return ServiceManagerProxy.instance.hook.hook(base, method, args);
                    }
                    try {
                        return method.invoke(base, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        try {
            Field field = Class.forName("android.os.ServiceManager").getDeclaredField("sServiceManager");
            field.setAccessible(true);
            field.set(null, proxy);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
