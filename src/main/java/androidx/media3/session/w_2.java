/*
 * Listener event forwarding the stored PlayerInfo and each Player.Listener to
 * MediaControllerImplBase.l1 for kind 0 and to t0 for any other kind.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class w_2 implements ListenerSet.Event {
    public final int a;
    public final PlayerInfo b;

    public w_2(PlayerInfo playerInfo, int kind) {
        this.a = kind;
        this.b = playerInfo;
    }

    /**
     * The kind is final, so every listener in one dispatch takes the same branch.
     */
    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.l1(this.b, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplBase.t0(this.b, (Player.Listener) listener);
                return;
        }
    }
}
