/*
 * Holds two objects and no kind code, so each of its three methods reads them differently: as a
 * legacy controller with its ControllerInfo for MediaControllerImplLegacy.e, as a PlayerInfo with
 * an Integer for MediaControllerImplBase.X, or as a controller with TrackSelectionParameters for
 * MediaControllerImplBase.C0. The creator must fill the pair to suit the interface the instance
 * will be used through.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class x1_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, Consumer {
    public final Object a;
    public final Object b;

    public x1_2(Object target, Object argument) {
        this.a = target;
        this.b = argument;
    }

    public final void accept(Object listener) {
        MediaControllerImplLegacy.e((MediaControllerImplLegacy) this.a, (MediaControllerImplLegacy.ControllerInfo) this.b, (MediaController.Listener) listener);
    }

    public final void invoke(Object listener) {
        MediaControllerImplBase.X((PlayerInfo) this.a, (Integer) this.b, (Player.Listener) listener);
    }

    public final void run(IMediaSession iMediaSession, int seq) {
        MediaControllerImplBase.C0((MediaControllerImplBase) this.a, (TrackSelectionParameters) this.b, iMediaSession, seq);
    }
}
