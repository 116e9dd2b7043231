/*
 * Client-side proxy for the ICastDeviceController binder. sendDeviceRequest sends transaction code
 * 1 through transactOneway, using a parcel from createRequestParcel and no extra arguments.
 */
package cast;

import android.os.IBinder;
import android.os.RemoteException;

import app.cast3.RemoteServiceProxy;

public final class CastDeviceControllerProxy extends RemoteServiceProxy {
    public CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    public final void sendDeviceRequest() throws RemoteException {
        transactOneway(1, createRequestParcel());
    }
}
