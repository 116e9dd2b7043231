/*
 * Listener event passing the stored legacy ControllerInfo and each Player.Listener to
 * MediaControllerImplLegacy.l for kind 0 and to a for any other kind.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class y2_2 implements ListenerSet.Event {
    public final int a;
    /**
     * The same reference goes to every listener the event reaches; the event adds no state of its
     * own.
     */
    public final MediaControllerImplLegacy.ControllerInfo b;

    public y2_2(MediaControllerImplLegacy.ControllerInfo controllerInfo, int kind) {
        this.a = kind;
        this.b = controllerInfo;
    }

    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                MediaControllerImplLegacy.l(this.b, (Player.Listener) listener);
                return;
            default:
                MediaControllerImplLegacy.a(this.b, (Player.Listener) listener);
                return;
        }
    }
}
