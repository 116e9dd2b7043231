/*
 * Carries an int value and a target for two paths. invoke tells each local Player.Listener through
 * a MediaControllerImplBase helper, and run sends the value with a PlayerWrapper to a remote
 * controller callback. Which constructor built the object decides which path it can serve.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerStateNotifier implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    // Selects the call done by invoke.
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * Builds the listener form. target is a MediaControllerImplBase, which invoke needs.
     */
    public PlayerStateNotifier(MediaControllerImplBase mediaControllerImplBase, int value, int kind) {
        this.kind = kind;
        this.target = mediaControllerImplBase;
        this.value = value;
    }

    /**
     * Builds the remote form with kind fixed at 2. target is a PlayerWrapper, which run casts to
     * before sending.
     */
    public PlayerStateNotifier(int value, PlayerWrapper playerWrapper) {
        this.kind = 2;
        this.value = value;
        this.target = playerWrapper;
    }

    @Override
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        // Kind 0 calls notifyStateChange and any other kind calls notifyStateUpdate, both given
        // the controller and the value.
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.notifyStateChange((MediaControllerImplBase) this.target, this.value, listener);
                return;
            default:
                MediaControllerImplBase.notifyStateUpdate((MediaControllerImplBase) this.target, this.value, listener);
                return;
        }
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.sendPlayerState(this.value, (PlayerWrapper) this.target, controllerCb, i);
    }
}
