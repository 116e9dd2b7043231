/*
 * Runs as a service call that sends a mute setting to the device controller as transaction 8, then
 * completes its task with a null result. The parcel carries three values in a fixed order: the
 * requested muted flag as 0 or 1, the session's current volume, then the session's current muted
 * state as 0 or 1. Volume and current mute are read from the session when accept runs, not when
 * the call is built.
 */
package app.cast2;

import android.os.Parcel;
import android.os.RemoteException;

import app.apiinternal.ServiceCall;
import app.cast3.BinderProxy;
import app.cast3.ParcelCodec;
import app.castinternal.DeviceClient;
import app.castinternal.DeviceController;
import app.commoninternal.ServiceClient;
import app.tasks.CompletionSource;

import java.util.Objects;

public final class VolumeSetCall implements ServiceCall {
    public final DeviceSession session;
    public final boolean muted;

    @Override
    public final void accept(Object object, Object object2) throws RemoteException {
        DeviceSession session = this.session;
        int mutedFlag = this.muted ? 1 : 0;
        ServiceClient client = (DeviceClient) object;
        CompletionSource task = (CompletionSource) object2;
        Objects.requireNonNull(session);
        BinderProxy proxy = (DeviceController) client.getService();
        double volume = session.volume;
        int currentMuted = session.muted ? 1 : 0;
        Parcel parcel = proxy.obtainParcel();
        // Reading the codec field makes sure its class is initialized before writing.
        int marker = ParcelCodec.initMarker;
        parcel.writeInt(mutedFlag);
        parcel.writeDouble(volume);
        parcel.writeInt(currentMuted);
        proxy.transactOneway(8, parcel);
        task.setResult(null);
    }

    public VolumeSetCall(DeviceSession session, boolean muted) {
        this.session = session;
        this.muted = muted;
    }
}
