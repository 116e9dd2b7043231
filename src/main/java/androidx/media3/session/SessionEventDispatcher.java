/*
 * Holds one target that each interface reads as a different type. accept sets a Surface on a
 * PlayerWrapper, and invoke passes a PlayerInfo to a Player.Listener. The session run returns a
 * result for a MediaItem or a List, and the legacy run passes a controller to a
 * MediaSessionLegacyStub.
 */
package androidx.media3.session;

import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class SessionEventDispatcher implements ListenerSet.Event, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask, Consumer {
    // Selects the call done by run.
    public final int kind;
    public final Object target;

    public SessionEventDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        MediaSessionStub.setVideoSurfaceOnPlayer((Surface) this.target, (PlayerWrapper) obj);
    }

    @Override
    public final void invoke(Object obj) {
        MediaControllerImplBase.notifyPlayerInfoEvent((PlayerInfo) this.target, (Player.Listener) obj);
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // Only this method reads kind. Kind 2 treats target as a List of items, and any other kind
        // treats it as a single MediaItem.
        switch (this.kind) {
            case 2:
                return MediaSessionStub.handleMediaItemList((List) this.target, mediaSessionImpl, controllerInfo, i);
            default:
                return MediaSessionStub.handleMediaItem((MediaItem) this.target, mediaSessionImpl, controllerInfo, i);
        }
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.handleLegacyController((MediaSessionLegacyStub) this.target, controllerInfo);
    }
}
