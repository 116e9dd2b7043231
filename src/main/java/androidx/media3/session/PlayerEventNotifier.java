/*
 * Holds one value that is read two ways. invoke casts it to PlayerInfo and hands it with the
 * listener to notifyPlayerErrorChanged. run casts it to PlaybackException and sends it to a remote
 * controller callback with its sequence number, so each use needs a value of the matching type.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerEventNotifier implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final Object playerError;

    public PlayerEventNotifier(Object playerError) {
        this.playerError = playerError;
    }

    @Override
    public final void invoke(Object obj) {
        MediaControllerImplBase.notifyPlayerErrorChanged((PlayerInfo) playerError, (Player.Listener) obj);
    }

    @Override
    public final void run(MediaSession.ControllerCb callback, int seq) {
        MediaSessionImpl.PlayerListener.sendPlayerError((PlaybackException) playerError, callback, seq);
    }
}
