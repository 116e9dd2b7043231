/*
 * Carries one object that three interfaces read as different types. invoke notifies a
 * Player.Listener. The session run returns the result of a ControllerPlayerTask for the given
 * session, controller and sequence number. The callback run sends TrackSelectionParameters to a
 * remote controller. target must have the type the called method expects, or it throws
 * ClassCastException.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;

public final class PlayerDispatchTask implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask {
    // Selects the call done by invoke.
    public final int kind;
    public final Object target;

    public PlayerDispatchTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        // Only invoke reads kind. Kind 0 sends PlaybackParameters, 1 forwards a legacy
        // ControllerInfo, and any other kind passes a PlaybackException to notifyPlayerError.
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.notifyPlaybackParametersChanged((PlaybackParameters) this.target, listener);
                return;
            case 1:
                MediaControllerImplLegacy.forwardControllerInfoToListener((MediaControllerImplLegacy.ControllerInfo) this.target, listener);
                return;
            default:
                MediaControllerImplLegacy.notifyPlayerError((PlaybackException) this.target, listener);
                return;
        }
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.runControllerPlayerTask((MediaSessionStub.ControllerPlayerTask) this.target, mediaSessionImpl, controllerInfo, i);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.sendTrackSelectionParameters((TrackSelectionParameters) this.target, controllerCb, i);
    }
}
