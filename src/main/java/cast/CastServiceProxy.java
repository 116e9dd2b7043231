/*
 * Binder proxy for the ICastService descriptor; it adds no calls beyond those of
 * RemoteServiceProxy.
 */
package cast;

import android.os.IBinder;

import app.cast3.RemoteServiceProxy;

public final class CastServiceProxy extends RemoteServiceProxy {
    public CastServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastService");
    }
}
