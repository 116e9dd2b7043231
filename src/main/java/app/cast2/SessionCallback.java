/*
 * One class serves two unrelated roles, chosen by which constructor built it, and each entry point
 * casts owner and payload to the types that constructor stored. Built with a DeviceSession and a
 * string, accept sends the session id and value as transaction 14. It then leaves the task
 * unresolved, stored as the session's pendingApplicationTask. Built with a TransportEventSender
 * and SharedPreferences, onSuccess creates a SessionTracker from the received Bundle. It registers
 * the tracker's adapter, a TrackerTask with the host, and, when present, a callback in the
 * sender's callback registry.
 */
package app.cast2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.apiinternal.ServiceCall;
import app.cast.SessionHost;
import app.cast3.AdapterRegistry;
import app.cast3.BinderProxy;
import app.cast3.CallbackAdapter;
import app.cast3.CallbackRegistry;
import app.cast3.ParcelCodec;
import app.cast3.SessionTracker;
import app.cast3.SessionTrackerCallback;
import app.cast3.TransportEventSender;
import app.castinternal.DeviceClient;
import app.castinternal.DeviceController;
import app.commoninternal.Checks;
import app.commoninternal.ServiceClient;
import app.tasks.CompletionSource;
import app.tasks.SuccessListener;

public final class SessionCallback implements ServiceCall, SuccessListener {
    /**
     * Holds either a DeviceSession or a TransportEventSender; calling the entry point that does
     * not match the constructor fails with ClassCastException on the cast.
     */
    public final Object owner;
    public final String sessionId;
    public final Object payload;

    @Override
    public final void accept(Object object, Object object2) throws RemoteException {
        DeviceSession session = (DeviceSession) owner;
        String sessionId = this.sessionId;
        String value = (String) payload;
        ServiceClient client = (DeviceClient) object;
        CompletionSource task = (CompletionSource) object2;
        session.checkConnected();
        BinderProxy proxy = (DeviceController) client.getService();
        Parcel parcel = proxy.obtainParcel();
        parcel.writeString(sessionId);
        parcel.writeString(value);
        ParcelCodec.writeNullable(parcel, null);
        proxy.transactOneway(14, parcel);
        // Holding requestLock makes the pending-task check and its replacement one step for any
        // other code that also locks requestLock.
        synchronized (session.requestLock) {
            // A still pending request is failed before the new one takes its place.
            if (session.pendingApplicationTask != null) {
                session.failApplicationTask(2477);
            }
            session.pendingApplicationTask = task;
            return;
        }
    }

    @Override
    public final void onSuccess(Object object) {
        TransportEventSender sender = (TransportEventSender) owner;
        String sessionId = this.sessionId;
        SharedPreferences preferences = (SharedPreferences) payload;
        Bundle bundle = (Bundle) object;
        Checks.requireNonNull(sender.host);
        SessionHost host = sender.host;
        CallbackRegistry registry = sender.registry;
        SessionTracker tracker = new SessionTracker(preferences, sender, bundle, sessionId);
        AdapterRegistry adapterRegistry = sender.adapterRegistry;
        CallbackAdapter adapter = tracker.adapter;
        adapterRegistry.adapters.add(adapter);
        host.register(new TrackerTask(tracker, 1));
        // The callback registry is optional; when it is null the tracker is still added to the
        // adapter registry and the host, and only the callback step is skipped.
        if (registry != null) {
            SessionTrackerCallback callback = new SessionTrackerCallback(tracker);
            CallbackRegistry.LOG.logDebug("register callback = %s", callback);
            Checks.checkMainThread("Must be called from the main thread.");
            registry.callbacks.add(callback);
        }
    }

    public SessionCallback(DeviceSession owner, String sessionId, String payload) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.payload = payload;
    }

    public SessionCallback(TransportEventSender transportEventSender, String sessionId, SharedPreferences sharedPreferences) {
        this.owner = transportEventSender;
        this.sessionId = sessionId;
        this.payload = sharedPreferences;
    }
}
