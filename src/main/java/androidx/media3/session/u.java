/*
 * Listener event forwarding the stored PlayerInfo and each Player.Listener to
 * MediaControllerImplBase.L0 when the kind is 0 and to g0 otherwise.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class u implements ListenerSet.Event {
    public final int a;
    public final PlayerInfo b;

    public u(PlayerInfo playerInfo, int kind) {
        this.a = kind;
        this.b = playerInfo;
    }

    /**
     * The kind is final, so every listener this event is invoked on takes the same branch.
     */
    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.L0(this.b, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplBase.g0(this.b, (Player.Listener) listener);
                return;
        }
    }
}
