/*
 * Stores one object and a kind code so an instance can be a remote session task, a listener event,
 * a remote controller task or a session task. The listener event and the three-argument run ignore
 * the kind; the two remaining run methods switch on it, so the stored object must match the branch
 * that the kind selects.
 */
package androidx.media3.session;

import android.app.PendingIntent;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.common.collect.ImmutableList;

public final class y1_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    public final int a;
    public final Object b;

    public y1_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    public final void invoke(Object listener) {
        MediaControllerImplLegacy.y((MediaControllerImplLegacy.ControllerInfo) this.b, (Player.Listener) listener);
    }

    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        // The stored object is itself a MediaSessionStub.SessionTask, passed on to L0 together
        // with the session, the controller and the sequence number.
        return MediaSessionStub.L0((MediaSessionStub.SessionTask) this.b, mediaSessionImpl, controllerInfo, seq);
    }

    public final void run(IMediaSession iMediaSession, int seq) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.j0((MediaControllerImplBase) this.b, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.SurfaceCallback.b((MediaControllerImplBase.SurfaceCallback) this.b, iMediaSession, seq);
                return;
        }
    }

    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        switch (this.a) {
            case 3:
                MediaSessionImpl.h((PendingIntent) this.b, controllerCb, seq);
                return;
            default:
                MediaSessionImpl.A((ImmutableList) this.b, controllerCb, seq);
                return;
        }
    }
}
