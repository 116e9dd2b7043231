// Stand-in for the sandbox engine's hook of the ServiceManager's remote binder
// (com.hello.sandbox.fake.service.serviceManager): the binder is left as it is here; service
// look-ups are hooked on the IServiceManager (FieldServiceManagerProxy).
package com.hello.sandbox.fake.service.serviceManager;

import android.os.IBinder;

public class FieldRemoteProxy {
    private final IBinder base;

    public FieldRemoteProxy(IBinder base) {
        this.base = base;
    }

    public void injectHook() {
    }
}
