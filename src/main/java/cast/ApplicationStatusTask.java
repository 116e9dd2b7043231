/*
 * Applies a received application status to one of two holders and tells that holder's listener.
 * The constructor used sets action to 0 for a CastConnection or to 1 for DeviceSessionCallbacks,
 * in which case the callbacks' client is updated instead. Both branches run the same steps. The
 * status text is read from field a of statusData and stored when it differs. The listener is then
 * called if the text changed or if this is the holder's first status update, and the first-update
 * flag is cleared afterwards.
 */
package cast;

import com.google.android.gms.cast.internal.zza;

import castapi.CastServices;
import castapi.DeviceSessionCallbacks;
import castapi.DeviceSessionClient;

public final class ApplicationStatusTask implements Runnable {
    // 0: update a CastConnection; otherwise: update a DeviceSessionClient.
    public final int action;

    public final zza statusData;
    /**
     * The constructors always pair action with a matching target type, which run relies on when it
     * casts.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                CastConnection connection = (CastConnection) target;
                zza status = statusData;

                String statusText = status.a;
                boolean hasChanged = false;
                // A repeat of the text already stored counts as no change, so only the
                // first-update rule can still trigger a notification.
                if (!ValueUtils.areEqual(statusText, connection.applicationStatus)) {
                    connection.applicationStatus = statusText;
                    hasChanged = true;
                }

                CastConnection.LOG.logDebug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", hasChanged, connection.firstApplicationStatusUpdate);
                CastServices.DeviceListener callback = connection.listener;
                // The first update notifies even when the text is unchanged, so a listener always
                // hears the initial status.
                if (callback != null && (hasChanged || connection.firstApplicationStatusUpdate)) {
                    callback.onApplicationStatusChanged();
                }

                // Cleared even when no listener is set, so a listener attached later only hears
                // real changes.
                connection.firstApplicationStatusUpdate = false;
                return;
            }
            default: {
                DeviceSessionCallbacks callbacks = (DeviceSessionCallbacks) target;
                zza status = statusData;

                DeviceSessionClient client = callbacks.client;
                String statusText = status.a;
                boolean hasChanged = false;
                if (!ValueUtils.areEqual(statusText, client.applicationStatus)) {
                    client.applicationStatus = statusText;
                    hasChanged = true;
                }

                DeviceSessionClient.LOG.logDebug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", hasChanged, client.firstApplicationStatusUpdate);
                CastServices.DeviceListener callback = client.listener;
                if (callback != null && (hasChanged || client.firstApplicationStatusUpdate)) {
                    callback.onApplicationStatusChanged();
                }

                client.firstApplicationStatusUpdate = false;
                return;
            }
        }
    }

    public ApplicationStatusTask(CastConnection connection, zza status) {
        this.action = 0;
        this.target = connection;
        this.statusData = status;
    }

    public ApplicationStatusTask(DeviceSessionCallbacks callbacks, zza status) {
        this.action = 1;
        this.target = callbacks;
        this.statusData = status;
    }
}
