/*
 * Holds two objects and no kind code. As a consumer it passes a MediaControllerImplBase and a
 * SessionError to G0 with each MediaController.Listener. As a listener event it passes a
 * PlayerInfo and an Integer to P with each Player.Listener.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class y0_2 implements Consumer, ListenerSet.Event {
    public final Object a;
    public final Object b;

    public y0_2(Object target, Object argument) {
        this.a = target;
        this.b = argument;
    }

    public final void accept(Object listener) {
        MediaControllerImplBase.G0((MediaControllerImplBase) this.a, (SessionError) this.b, (MediaController.Listener) listener);
    }

    public final void invoke(Object listener) {
        MediaControllerImplBase.P((PlayerInfo) this.a, (Integer) this.b, (Player.Listener) listener);
    }
}
