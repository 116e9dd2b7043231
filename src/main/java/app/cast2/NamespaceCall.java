/*
 * Runs as a service call against a DeviceClient and sends a namespace string to its
 * DeviceController. accept checks that the session's connectionState is not 1, then sends the
 * namespace as transaction 12. Only when a message callback was supplied does it send the
 * namespace again as transaction 11. The task is given a null result directly after the
 * transactions, with no reply read back.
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

public final class NamespaceCall implements ServiceCall {
    public final DeviceSession session;
    public final String namespace;
    public final CastApi.MessageCallback listener;

    @Override
    public final void accept(Object object, Object object2) throws RemoteException {
        DeviceSession session = this.session;
        String namespace = this.namespace;
        CastApi.MessageCallback listener = this.listener;
        ServiceClient client = (DeviceClient) object;
        CompletionSource task = (CompletionSource) object2;
        Checks.checkState(session.connectionState != 1, "Not active connection");
        BinderProxy proxy = (DeviceController) client.getService();
        Parcel parcel = proxy.obtainParcel();
        parcel.writeString(namespace);
        proxy.transactOneway(12, parcel);
        if (listener != null) {
            // A fresh parcel is obtained for the second transaction instead of reusing the first
            // one.
            BinderProxy registerProxy = (DeviceController) client.getService();
            Parcel registerParcel = registerProxy.obtainParcel();
            registerParcel.writeString(namespace);
            registerProxy.transactOneway(11, registerParcel);
        }
        task.setResult(null);
    }

    public NamespaceCall(DeviceSession session, String namespace, CastApi.MessageCallback listener) {
        this.session = session;
        this.namespace = namespace;
        this.listener = listener;
    }
}
