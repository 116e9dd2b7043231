/*
 * Holds two objects with no kind code, so the interface the caller uses decides how they are read:
 * as a consumer, a legacy controller and its ControllerInfo for MediaControllerImplLegacy.j; as a
 * controller task, SessionCommands and Player.Commands for MediaControllerStub.n0.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;

public final class v2_2 implements Consumer, MediaControllerStub.ControllerTask {
    public final Object a;
    public final Object b;

    public v2_2(Object target, Object argument) {
        this.a = target;
        this.b = argument;
    }

    public final void accept(Object listener) {
        MediaControllerImplLegacy.j((MediaControllerImplLegacy) this.a, (MediaControllerImplLegacy.ControllerInfo) this.b, (MediaController.Listener) listener);
    }

    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.n0((SessionCommands) this.a, (Player.Commands) this.b, mediaControllerImplBase);
    }
}
