/*
 * Wraps one MediaControllerImplBase as both a remote session task and a listener event. The event
 * path ignores the kind and passes the controller with each Player.Listener to R; the task path
 * sends the IMediaSession and sequence number to p for kind 0 or to b otherwise.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class v1_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
    public final int a;
    public final MediaControllerImplBase b;

    public v1_2(MediaControllerImplBase mediaControllerImplBase, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
    }

    public final void invoke(Object listener) {
        MediaControllerImplBase.R(this.b, (Player.Listener) listener);
    }

    public final void run(IMediaSession iMediaSession, int seq) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.p(this.b, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.b(this.b, iMediaSession, seq);
                return;
        }
    }
}
