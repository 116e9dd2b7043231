/*
 * Runnable that holds an owner, an argument, a controller and an extra value for a deferred
 * session call chosen by kind. Kind 0 resolves a connection result on the legacy service stub. Any
 * other kind runs a MediaItemPlayerTask over a list of items for that controller.
 */
package androidx.media3.session;

import androidx.media3.common.util.ConditionVariable;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredSessionTask implements Runnable {
    // Selects the call done by run.
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final MediaSession.ControllerInfo controllerInfo;
    public final Object extra;

    /**
     * The untyped fields must fit kind. For kind 0 they are a MediaSessionServiceLegacyStub, an
     * AtomicReference and a ConditionVariable. For other kinds they are a MediaSessionImpl, a
     * MediaItemPlayerTask and a List. Otherwise run throws ClassCastException.
     */
    public DeferredSessionTask(Object owner, Object argument, MediaSession.ControllerInfo controllerInfo, Object extra, int i) {
        this.kind = i;
        this.owner = owner;
        this.argument = argument;
        this.controllerInfo = controllerInfo;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaSessionServiceLegacyStub.resolveConnectionResult((MediaSessionServiceLegacyStub) this.owner, (AtomicReference) this.argument, this.controllerInfo, (ConditionVariable) this.extra);
                return;
            default:
                MediaSessionStub.runMediaItemPlayerTask((MediaSessionImpl) this.owner, (MediaSessionStub.MediaItemPlayerTask) this.argument, this.controllerInfo, (List) this.extra);
                return;
        }
    }
}
