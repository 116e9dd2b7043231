/*
 * Base binder stub for the IBundleCallback descriptor. It reads the Bundle out of an incoming call
 * and passes it to the subclass's onBundleReceived.
 */
package cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelCodec;
import ipc.RemoteServiceStub;

public abstract class BundleCallbackStub extends RemoteServiceStub implements BundleCallback {
    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        // Only transaction code 1 is handled; any other code returns false and is reported as
        // unhandled to the caller.
        if (code != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelCodec.readParcelable(data, Bundle.CREATOR);
        ParcelCodec.checkNoData(data);
        onBundleReceived(bundle);
        return true;
    }
}
