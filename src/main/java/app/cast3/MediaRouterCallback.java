/*
 * Binder interface for route and session events. Each call carries a route id and an optional
 * Bundle, and the volume call also carries an int code. getRouteCount returns an int, and every
 * method may throw RemoteException when the remote call fails.
 */
package app.cast3;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public interface MediaRouterCallback extends IInterface {
    void onSessionAttached(String routeId, String sessionId, @Nullable Bundle bundle) throws RemoteException;

    void onRouteAdded(String routeId, @Nullable Bundle bundle) throws RemoteException;

    void onRouteChanged(String routeId, @Nullable Bundle bundle) throws RemoteException;

    void onRouteRemoved(String routeId, @Nullable Bundle bundle) throws RemoteException;

    void onRouteSelected(String routeId, @Nullable Bundle bundle) throws RemoteException;

    void onRouteVolumeChanged(String routeId, @Nullable Bundle bundle, int code) throws RemoteException;

    int getRouteCount() throws RemoteException;
}
