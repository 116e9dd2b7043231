/*
 * Runs as a service call that sends a message string to the connected device controller. accept
 * first checks that the session's connectionState is not 1. It then sends the string as
 * transaction 12, but only when a message callback was supplied; without one nothing is
 * transmitted. In both cases the task gets a null result, so the result does not show whether
 * anything was sent.
 */
package app.cast2;

import android.os.Parcel;
import android.os.RemoteException;

import app.apiinternal.ServiceCall;
import app.cast3.BinderProxy;
import app.castinternal.DeviceClient;
import app.castinternal.DeviceController;
import app.commoninternal.Checks;
import app.commoninternal.ServiceClient;
import app.tasks.CompletionSource;

public final class SessionMessageCall implements ServiceCall {
    public final DeviceSession session;
    public final CastApi.MessageCallback listener;
    public final String message;

    @Override
    public final void accept(Object object, Object object2) throws RemoteException {
        DeviceSession session = this.session;
        CastApi.MessageCallback listener = this.listener;
        String message = this.message;
        ServiceClient client = (DeviceClient) object;
        CompletionSource task = (CompletionSource) object2;
        Checks.checkState(session.connectionState != 1, "Not active connection");
        if (listener != null) {
            BinderProxy proxy = (DeviceController) client.getService();
            Parcel parcel = proxy.obtainParcel();
            parcel.writeString(message);
            proxy.transactOneway(12, parcel);
        }
        task.setResult(null);
    }

    public SessionMessageCall(DeviceSession session, CastApi.MessageCallback listener, String message) {
        this.session = session;
        this.listener = listener;
        this.message = message;
    }
}
