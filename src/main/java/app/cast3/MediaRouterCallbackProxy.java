/*
 * Client side of the IMediaRouterCallback binder interface. Each method writes its arguments into
 * a request parcel in a fixed order and sends it under its own transaction code, and the receiving
 * side has to read them back in that same order. Only getRouteCount reads a value from a reply;
 * the event methods send through transactAndRead and return nothing.
 */
package app.cast3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaRouterCallbackProxy extends RemoteServiceProxy implements MediaRouterCallback {
    public MediaRouterCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
    }

    @Override
    public final void onSessionAttached(String routeId, String sessionId, Bundle bundle) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(routeId);
        parcel.writeString(sessionId);
        ParcelUtils.writeParcelable(parcel, bundle);
        // Code 8 is for session attach. The route events use 1 to 4, volume uses 6 and
        // getRouteCount uses 7, so each code maps to one method.
        transactAndRead(8, parcel);
    }

    @Override
    public final void onRouteAdded(String routeId, Bundle bundle) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(routeId);
        ParcelUtils.writeParcelable(parcel, bundle);
        transactAndRead(4, parcel);
    }

    @Override
    public final void onRouteChanged(String routeId, Bundle bundle) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(routeId);
        ParcelUtils.writeParcelable(parcel, bundle);
        transactAndRead(3, parcel);
    }

    @Override
    public final void onRouteRemoved(String routeId, Bundle bundle) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(routeId);
        ParcelUtils.writeParcelable(parcel, bundle);
        transactAndRead(2, parcel);
    }

    @Override
    public final void onRouteSelected(String routeId, Bundle bundle) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(routeId);
        ParcelUtils.writeParcelable(parcel, bundle);
        transactAndRead(1, parcel);
    }

    @Override
    public final void onRouteVolumeChanged(String routeId, Bundle bundle, int code) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(routeId);
        ParcelUtils.writeParcelable(parcel, bundle);
        // Written after the bundle, so the parcel layout is route id, bundle, then code.
        parcel.writeInt(code);
        transactAndRead(6, parcel);
    }

    @Override
    public final int getRouteCount() throws RemoteException {
        Parcel parcel = transactWithReply(7, createRequestParcel());
        int readInt = parcel.readInt();
        // The reply parcel is recycled once its int is read, so it must not be used after this
        // line.
        parcel.recycle();
        return readInt;
    }
}
