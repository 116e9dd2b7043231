/*
 * Serves four callback interfaces from one object, and each reads target as a different type, so
 * an instance works only through the interface its target fits. accept applies PlaybackParameters
 * to a PlayerWrapper, and invoke notifies a Player.Listener. The run methods forward to a
 * MediaControllerImplBase or to a MediaSessionLegacyStub.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class DispatchTask implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask,
        MediaSessionLegacyStub.SessionTask, Consumer {
    // Selects the call done by invoke.
    public final int kind;
    public final Object target;

    public DispatchTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        MediaSessionStub.setPlaybackParametersOnPlayer((PlaybackParameters) this.target, (PlayerWrapper) obj);
    }

    @Override
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        // Only invoke reads kind. Kind 0 treats target as TrackSelectionParameters, and any other
        // value treats it as a MediaControllerImplLegacy.ControllerInfo.
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.notifyTrackSelectionParametersChanged((TrackSelectionParameters) this.target, listener);
                return;
            default:
                MediaControllerImplLegacy.notifyListenerFromControllerInfo((MediaControllerImplLegacy.ControllerInfo) this.target, listener);
                return;
        }
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) {
        // Passes the session binder and sequence number straight through; target must be a
        // MediaControllerImplBase on this path.
        MediaControllerImplBase.invokeSessionTask((MediaControllerImplBase) this.target, iMediaSession, i);
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.handleControllerTask((MediaSessionLegacyStub) this.target, controllerInfo);
    }
}
