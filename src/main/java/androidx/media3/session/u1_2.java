/*
 * Pairs a target with an argument and a kind code so one instance can be a Consumer of
 * MediaController listeners or a remote controller task. accept picks one of three controller
 * handlers by kind, while run ignores the kind and treats both stored objects as PlayerWrapper
 * instances.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

public final class u1_2 implements Consumer, MediaSessionImpl.RemoteControllerTask {
    public final int a;
    public final Object b;
    public final Object c;

    public u1_2(Object target, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    public final void accept(Object listener) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.N((MediaControllerImplBase) this.b, (SessionCommands) this.c, (MediaController.Listener) listener);
                return;
            case 1:
                MediaControllerImplLegacy.p((MediaControllerImplLegacy) this.b, (MediaControllerImplLegacy.ControllerInfo) this.c, (MediaController.Listener) listener);
                return;
            // Kinds other than 0 and 1 land here and expect a ControllerCompatCallback with a
            // Bundle.
            default:
                MediaControllerImplLegacy.ControllerCompatCallback.b((MediaControllerImplLegacy.ControllerCompatCallback) this.b, (Bundle) this.c, (MediaController.Listener) listener);
                return;
        }
    }

    public final void run(MediaSession.ControllerCb controllerCb, int seq) {
        MediaSessionImpl.a((PlayerWrapper) this.b, (PlayerWrapper) this.c, controllerCb, seq);
    }
}
