/*
 * Describes how to bind to the Cast device controller service: the bind action, the service
 * descriptor, the minimum APK version and the required features. It also turns the bound IBinder
 * into a CastServiceProxy. The constructor forwards its looper, config and both listeners to
 * ServiceClient together with a fixed id.
 */
package cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import apis.ApiConnection;
import castapi.CastFeatures;
import common.ClientConfig;
import common.ServiceClient;

public final class CastDeviceClient extends ServiceClient {
    public CastDeviceClient(Context context, Looper looper, ClientConfig config, ApiConnection.Callbacks listener, ApiConnection.FailureListener listener2) {
        super(context, looper, 161, config, listener, listener2);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return CastFeatures.ALL;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        CastServiceProxy castServiceProxy;
        if (iBinder == null) {
            castServiceProxy = null;
        } else {
            // When the binder lives in this process, queryLocalInterface returns the local object,
            // which is reused if it is already a CastServiceProxy; otherwise a new proxy wraps the
            // binder. A null binder yields null.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
            castServiceProxy = queryLocalInterface instanceof CastServiceProxy ? (CastServiceProxy) queryLocalInterface : new CastServiceProxy(iBinder);
        }
        return castServiceProxy;
    }
}
