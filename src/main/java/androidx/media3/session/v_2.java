/*
 * Listener event forwarding the stored PlayerInfo and each Player.Listener to
 * MediaControllerImplBase.Y0 for kind 0 and to f0 for any other kind.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class v_2 implements ListenerSet.Event {
    public final int a;
    /**
     * The same PlayerInfo reference goes to every listener the event reaches.
     */
    public final PlayerInfo b;

    public v_2(PlayerInfo playerInfo, int kind) {
        this.a = kind;
        this.b = playerInfo;
    }

    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.Y0(this.b, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplBase.f0(this.b, (Player.Listener) listener);
                return;
        }
    }
}
