/*
 * Listener event that passes the stored PlayerInfo and each Player.Listener to
 * MediaControllerImplBase.H0 for kind 0, or to o for any other kind.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class t_2 implements ListenerSet.Event {
    public final int a;
    /**
     * The same PlayerInfo reference is handed to every listener the event reaches.
     */
    public final PlayerInfo b;

    public t_2(PlayerInfo playerInfo, int kind) {
        this.a = kind;
        this.b = playerInfo;
    }

    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.H0(this.b, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplBase.o(this.b, (Player.Listener) listener);
                return;
        }
    }
}
