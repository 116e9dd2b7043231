/*
 * One Runnable serves two jobs, selected by kind, which each constructor fixes. With kind 0, it
 * applies a status object (zzab) to the holder's DeviceSession, copying application metadata,
 * volume, mute, active input, standby state and status details into the session and notifying the
 * listener. With kind 1, it submits a WorkItem, together with a new QueueTask, to the queue of the
 * shared Dispatcher. data and target are untyped and are cast according to kind.
 */
package app.cast2;

import app.castinternal.CastHelpers;
import app.castinternal.CastLog;
import app.work.Dispatcher;
import app.work.QueueTask;
import app.work.TaskQueue;
import app.work.WorkItem;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzab;

public final class StatusUpdateRunnable implements Runnable {
    public final int kind;
    public final Object data;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CastSessionHolder holder = (CastSessionHolder) this.target;
                zzab status = (zzab) this.data;
                DeviceSession session = holder.session;
                CastLog sessionLog = DeviceSession.LOG;
                ApplicationMetadata metadata = status.d;
                // Metadata is compared with CastHelpers.areEqual, so the listener hears about it
                // only when it differs from what the session holds.
                if (!CastHelpers.areEqual(metadata, session.applicationMetadata)) {
                    session.applicationMetadata = metadata;
                    session.listener.onApplicationMetadataChanged(metadata);
                }
                double newVolume = status.a;
                boolean changed;
                // A NaN volume is ignored, and differences of 1e-7 or less count as unchanged:
                // with session.volume 0.5, a new 0.50000005 leaves changed false, while 0.6 is
                // stored and sets it.
                if (!Double.isNaN(newVolume) && Math.abs(newVolume - session.volume) > 1e-07) {
                    session.volume = newVolume;
                    changed = true;
                } else {
                    changed = false;
                }
                boolean muted = status.b;
                if (muted != session.muted) {
                    session.muted = muted;
                    changed = true;
                }
                CastLog log = DeviceSession.LOG;
                log.logDebug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", new Object[]{changed, session.firstDeviceStatusUpdate});
                CastApi.Listener volumeListener = session.listener;
                // While firstDeviceStatusUpdate is true, the listener is called even when nothing
                // changed, so it also receives the values from that update.
                if (volumeListener != null && (changed || session.firstDeviceStatusUpdate)) {
                    volumeListener.onVolumeChanged();
                }
                Double.isNaN(status.g);
                int activeInput = status.c;
                // changed is reused, so from here on it reflects only the active input and not the
                // earlier volume result.
                changed = activeInput != session.activeInputState ? true : false;
                if (changed) {
                    session.activeInputState = activeInput;
                }
                log.logDebug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", new Object[]{changed, session.firstDeviceStatusUpdate});
                CastApi.Listener inputListener = session.listener;
                if (inputListener != null && (changed || session.firstDeviceStatusUpdate)) {
                    inputListener.onActiveInputStateChanged(session.activeInputState);
                }
                int standbyState = status.e;
                changed = standbyState != session.standbyState ? true : false;
                if (changed) {
                    session.standbyState = standbyState;
                }
                log.logDebug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", new Object[]{changed, session.firstDeviceStatusUpdate});
                CastApi.Listener standbyListener = session.listener;
                if (standbyListener != null && (changed || session.firstDeviceStatusUpdate)) {
                    standbyListener.onStandbyStateChanged(session.standbyState);
                }
                // Status details are stored without any listener call.
                if (!CastHelpers.areEqual(session.statusDetails, status.f)) {
                    session.statusDetails = status.f;
                }
                // The flag is cleared only after all three checks, so each of them saw the same
                // value for this update.
                session.firstDeviceStatusUpdate = false;
                break;
            }
            default: {
                // Every kind other than 0 lands here, though only the WorkItem constructor sets
                // kind to 1.
                TaskQueue queue = ((Dispatcher) this.data).queue;
                WorkItem item = (WorkItem) this.target;
                queue.submit(new QueueTask(queue), item);
            }
        }
    }

    public StatusUpdateRunnable(CastSessionHolder castSessionHolder, zzab status) {
        this.kind = 0;
        this.target = castSessionHolder;
        this.data = status;
    }

    public StatusUpdateRunnable(WorkItem item) {
        Dispatcher dispatcher = Dispatcher.INSTANCE;
        this.kind = 1;
        this.data = dispatcher;
        this.target = item;
    }
}
