/*
 * ListenerSet event that hands one PlayerInfo to each Player.Listener it is invoked for. Kind 0
 * calls MediaControllerImplBase.notifyPlayerInfoChange and any other kind calls
 * notifyPlayerInfoUpdate, each given the same PlayerInfo object.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerInfoNotifier implements ListenerSet.Event {
    // Selects the call done by invoke.
    public final int kind;
    public final PlayerInfo playerInfo;

    public PlayerInfoNotifier(PlayerInfo playerInfo, int kind) {
        this.kind = kind;
        this.playerInfo = playerInfo;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.notifyPlayerInfoChange(playerInfo, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplBase.notifyPlayerInfoUpdate(playerInfo, (Player.Listener) obj);
                return;
        }
    }
}
