/*
 * ListenerSet event that passes one PlayerInfo to each Player.Listener it is invoked for. Kind 0
 * uses MediaControllerImplBase.notifyPlayerInfoState and any other kind uses
 * notifyPlayerInfoDetails. The same PlayerInfo object goes to every listener of one dispatch.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerInfoDispatcher implements ListenerSet.Event {
    // Selects the call done by invoke.
    public final int kind;
    public final PlayerInfo playerInfo;

    public PlayerInfoDispatcher(PlayerInfo playerInfo, int i) {
        this.kind = i;
        this.playerInfo = playerInfo;
    }

    @Override
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.notifyPlayerInfoState(this.playerInfo, listener);
                return;
            default:
                MediaControllerImplBase.notifyPlayerInfoDetails(this.playerInfo, listener);
                return;
        }
    }
}
