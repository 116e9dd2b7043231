/*
 * Holds one object and a kind code so one instance can act as a listener event, an
 * iteration-finished event, a controller task or a session task, with each method forwarding to a
 * static handler. Where a method switches on the kind, the code must match that method's cases,
 * because the stored object is cast to the type that branch expects.
 */
package androidx.media3.session;

import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class s0_2 implements ListenerSet.IterationFinishedEvent, ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    /**
     * Kind code: invoke(Object) tests 1 and 2, the three-argument run tests 7, and the
     * two-argument run tests 4; any other value takes that method's default branch.
     */
    public final int a;
    public final Object b;

    public s0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    public final void invoke(Object listener) {
        switch (this.a) {
            case 1:
                MediaControllerImplBase.U((MediaMetadata) this.b, (Player.Listener) listener);
                return;
            case 2:
                MediaControllerImplLegacy.q((MediaControllerImplLegacy.ControllerInfo) this.b, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.t((MediaControllerImplLegacy) this.b, (Player.Listener) listener);
                return;
        }
    }

    /**
     * Skips the kind check and always casts the stored object to MediaControllerImplBase, passing
     * the flags through unchanged.
     */
    public final void invoke(Object listener, FlagSet flagSet) {
        MediaControllerImplBase.y0((MediaControllerImplBase) this.b, (Player.Listener) listener, flagSet);
    }

    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        switch (this.a) {
            case 7:
                return MediaSessionStub.q1((List) this.b, mediaSessionImpl, controllerInfo, seq);
            default:
                return MediaSessionStub.H0((String) this.b, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, seq);
        }
    }

    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        switch (this.a) {
            case 4:
                MediaSessionImpl.s((MediaSessionImpl) this.b, controllerCb, seq);
                return;
            default:
                MediaSessionImpl.PlayerListener.m((PlaybackParameters) this.b, controllerCb, seq);
                return;
        }
    }

    /**
     * Skips the kind check; the stored object must be a MediaSessionLegacyStub.
     */
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.B((MediaSessionLegacyStub) this.b, controllerInfo);
    }
}
