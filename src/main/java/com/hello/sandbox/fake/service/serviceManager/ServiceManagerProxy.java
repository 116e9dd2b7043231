/*
 * Caches service binders found through the system ServiceManager by service name. Repeated lookups
 * for the same name return the stored IBinder instead of calling the real method again. init seeds
 * the cache from ServiceManager's own sCache map. It then installs hooks on the remote binder held
 * by the ServiceManager proxy, and on its inner service manager interface when that is present.
 * The hook field holds the MethodHook that does the caching.
 */
package com.hello.sandbox.fake.service.serviceManager;

import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.ArrayMap;

import black.android.os.BRServiceManager;
import black.android.os.BRServiceManagerProxy;

import com.hello.sandbox.fake.hook.MethodHook;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public class ServiceManagerProxy {
    /**
     * Wrapped with synchronizedMap so lookups on different threads can read and insert without
     * extra locking. Each key is a service name.
     */
    private final Map<String, IBinder> sCache = Collections.synchronizedMap(new ArrayMap<>());
    public static ServiceManagerProxy instance = new ServiceManagerProxy();

    private ServiceManagerProxy() {
    }

    //拦截cache，servicemanager，servicemanagerproxy的操作，不拦截添加值
    public MethodHook hook = new MethodHook() {
        @Override
        public Object hook(Object who, Method method, Object[] args) throws Throwable {
            // Calls without arguments go straight to the real method and are never cached.
            if (args == null) return method.invoke(who, args);
            // The first argument is read as the service name. A non-String first argument throws
            // ClassCastException here.
            String nameKey = (String) args[0];
            if (TextUtils.isEmpty(nameKey)) return method.invoke(who, args);
            IBinder serviceBinder = sCache.get(nameKey);
            // Once a binder is cached for a name, it wins over the real call for every later
            // lookup of that name.
            if (serviceBinder != null) return serviceBinder;
            Object res = method.invoke(who, args);
            // Only IBinder results are stored. A null result, such as a service not found, is
            // returned but not cached, so the next lookup tries again.
            if (res instanceof IBinder) {
                sCache.put(nameKey, (IBinder) res);
            }
            return res;
        }
    };

    public void init() {
        // Seeding the cache before the hooks are installed lets the first hooked lookups hit
        // binders the system already cached.
        sCache.putAll(BRServiceManager.get().sCache());
        //修改servicemanager
        IInterface serviceManager = BRServiceManager.get().sServiceManager();
        IBinder hookBinder = BRServiceManagerProxy.get(serviceManager).mRemote();
        new FieldRemoteProxy(hookBinder).injectHook();

        IInterface serviceProxy = BRServiceManagerProxy.get(serviceManager).mServiceManager();
        if (serviceProxy != null) {
            new FieldServiceManagerProxy(serviceProxy).injectHook();
        }
    }
}
