/*
 * Listener event that hands the stored PlayerInfo and each Player.Listener to one of two static
 * MediaControllerImplBase handlers, picked by the kind code.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class s2_2 implements ListenerSet.Event {
    public final int a;
    public final PlayerInfo b;

    public s2_2(PlayerInfo playerInfo, int kind) {
        this.a = kind;
        this.b = playerInfo;
    }

    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.F(this.b, (Player.Listener) listener);
                return;
            // Any kind other than 0 goes to o0.
            default:
                MediaControllerImplBase.o0(this.b, (Player.Listener) listener);
                return;
        }
    }
}
