/*
 * Runs one of two unrelated jobs, chosen by action. With a CastConnection and a device status, it
 * copies each changed value onto the connection and notifies the listener about metadata, volume
 * or mute, active input and standby. With InitParams, it performs a one-time setup of the shared
 * Coordinator: it keeps the context weakly, stores the enabled flag, creates a ContextBinding and,
 * if enabled, submits a SetupJob.
 */
package cast;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzab;

import java.lang.ref.WeakReference;

import castapi.CastServices;
import startup.ContextBinding;
import startup.Coordinator;
import startup.InitParams;
import startup.SetupJob;

public final class DeviceStatusTask implements Runnable {
    // 0: apply a device status update; otherwise: one-time coordinator setup.
    public final int action;

    /**
     * Holds the device status for action 0 or Coordinator.INSTANCE for action 1, while target
     * holds the connection or the InitParams.
     */
    public final Object data;
    public final Object target;

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                CastConnection connection = (CastConnection) target;
                zzab status = (zzab) data;

                ApplicationMetadata applicationMetadata = status.d;
                // A metadata change notifies at once through onMetadataChanged, regardless of the
                // first-update flag.
                if (!ValueUtils.areEqual(applicationMetadata, connection.applicationMetadata)) {
                    connection.applicationMetadata = applicationMetadata;
                    connection.listener.onMetadataChanged(connection.applicationMetadata);
                }
                double volume = status.a;
                boolean isVolumeChanged = false;
                // NaN volumes are ignored, and differences up to 1.0E-7 count as equal: 0.5 then
                // 0.50000001 is no change, while 0.5 then 0.6 is a change.
                if (!Double.isNaN(volume) && Math.abs(volume - connection.volume) > 1.0E-7d) {
                    connection.volume = volume;
                    isVolumeChanged = true;
                }

                boolean isMuted = status.b;
                // Mute shares the volume flag, so a change in either one, or both, yields a single
                // onVolumeChanged call.
                if (isMuted != connection.muted) {
                    connection.muted = isMuted;
                    isVolumeChanged = true;
                }

                double volumeIncrement = status.g;
                Double.isNaN(volumeIncrement);

                CastConnection.LOG.logDebug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", isVolumeChanged, connection.firstDeviceStatusUpdate);
                CastServices.DeviceListener callback = connection.listener;
                if (callback != null && (isVolumeChanged || connection.firstDeviceStatusUpdate)) {
                    callback.onVolumeChanged();
                }

                int activeInput = status.c;
                boolean hasActiveInputChanged = false;
                if (activeInput != connection.activeInputState) {
                    connection.activeInputState = activeInput;
                    hasActiveInputChanged = true;
                }
                CastConnection.LOG.logDebug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", hasActiveInputChanged, connection.firstDeviceStatusUpdate);
                // listener is read again before each notification, so a listener replaced during
                // an earlier callback is the one used here.
                callback = connection.listener;
                if (callback != null && (hasActiveInputChanged || connection.firstDeviceStatusUpdate)) {
                    callback.onActiveInputChanged(connection.activeInputState);
                }

                int standbyState = status.e;
                boolean hasStandbyStateChanged = false;
                if (standbyState != connection.standbyState) {
                    connection.standbyState = standbyState;
                    hasStandbyStateChanged = true;
                }
                CastConnection.LOG.logDebug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", hasStandbyStateChanged, connection.firstDeviceStatusUpdate);
                callback = connection.listener;
                if (callback != null && (hasStandbyStateChanged || connection.firstDeviceStatusUpdate)) {
                    callback.onStandbyStateChanged(connection.standbyState);
                }

                // statusDetails is updated without notifying any listener.
                if (!ValueUtils.areEqual(connection.statusDetails, status.f)) {
                    connection.statusDetails = status.f;
                }

                // Cleared only after all three checks, so volume, input and standby all see the
                // same first-update value.
                connection.firstDeviceStatusUpdate = false;
                return;
            }
            default: {
                InitParams params = (InitParams) target;

                Coordinator coordinator = (Coordinator) data;
                // The initialized flag turns every later run into a no-op; it is set before the
                // rest of the setup.
                if (!coordinator.initialized) {
                    coordinator.initialized = true;

                    // The weak reference lets the context be collected even though the coordinator
                    // outlives it.
                    coordinator.contextRef = new WeakReference<>(params.context);

                    boolean enabled = params.enabled;
                    coordinator.enabled = enabled;
                    coordinator.binding = new ContextBinding(params.context);

                    if (coordinator.enabled) {
                        // A SetupJob is submitted only when enabled; a disabled coordinator stays
                        // initialized with no job queued.
                        coordinator.submit(new SetupJob(coordinator, null, coordinator.enabled), null);
                        return;
                    }
                }
                return;
            }
        }
    }

    public DeviceStatusTask(InitParams params) {
        Coordinator instance = Coordinator.INSTANCE;

        this.action = 1;
        this.data = instance;
        this.target = params;
    }

    public DeviceStatusTask(CastConnection connection, zzab status) {
        this.action = 0;
        this.target = connection;
        this.data = status;
    }
}
