/*
 * Delivers a text message to the callback registered for its namespace on a CastConnection. The
 * callback is looked up in messageCallbacks while holding that map's lock, and invoked only after
 * the lock is released. A namespace with no callback produces only a debug log.
 */
package cast;

import com.google.android.gms.cast.CastDevice;

import castapi.CastServices;

public final class MessageDispatchTask implements Runnable {
    public final String message;
    public final String namespace;
    public final CastConnection owner;

    @Override
    public final void run() {
        CastServices.MessageCallback callback;
        synchronized (this.owner.messageCallbacks) {
            callback = (CastServices.MessageCallback) this.owner.messageCallbacks.get(this.namespace);
        }
        if (callback != null) {
            CastConnection connection = this.owner;
            CastDevice castDevice = connection.castDevice;
            callback.onMessage(this.message);
            return;
        }
        CastConnection.LOG.logDebug("Discarded message for unknown namespace '%s'", this.namespace);
    }

    public MessageDispatchTask(CastConnection connection, String namespace, String message) {
        this.owner = connection;
        this.namespace = namespace;
        this.message = message;
    }
}
