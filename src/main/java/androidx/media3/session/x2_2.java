/*
 * Listener event that hands the stored legacy ControllerInfo and each Player.Listener to
 * MediaControllerImplLegacy.k for kind 0 and to o for any other kind.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class x2_2 implements ListenerSet.Event {
    public final int a;
    /**
     * The same ControllerInfo reference is passed to every listener the event reaches.
     */
    public final MediaControllerImplLegacy.ControllerInfo b;

    public x2_2(MediaControllerImplLegacy.ControllerInfo controllerInfo, int kind) {
        this.a = kind;
        this.b = controllerInfo;
    }

    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                MediaControllerImplLegacy.k(this.b, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.o(this.b, (Player.Listener) listener);
                return;
        }
    }
}
