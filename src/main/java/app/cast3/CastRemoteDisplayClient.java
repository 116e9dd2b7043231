/*
 * Connects a GmsClient to the remote display service. It supplies the descriptor and start action
 * used to reach the service and turns the returned binder into a service interface. The
 * constructor hands a fixed integer and the connection callbacks to GmsClient, and
 * getMinApkVersion reports a fixed minimum.
 */
package app.cast3;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ApiClient;
import gmsclient.ClientSettings;
import gmsclient.GmsClient;

public final class CastRemoteDisplayClient extends GmsClient {

    public CastRemoteDisplayClient(Context context, Looper looper, ClientSettings settings, ApiClient.ConnectionCallbacks connect, ApiClient.OnConnectionFailedListener connectFailed) {
        super(context, looper, 83, settings, connect, connectFailed);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields no interface rather than a proxy around nothing.
        if (binder == null) {
            return null;
        }
        // The descriptor must match getServiceDescriptor's; in the same process this returns the
        // local object, otherwise a RemoteDisplayService proxy wraps the binder.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.remote_display.ICastRemoteDisplayService");
        return localInterface instanceof RemoteDisplayService
                ? (RemoteDisplayService) localInterface
                : new RemoteDisplayService(binder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.cast.remote_display.ICastRemoteDisplayService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cast.remote_display.service.START";
    }
}
