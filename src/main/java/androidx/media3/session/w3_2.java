/*
 * Runnable that passes its two stored objects to MediaLibraryServiceLegacyStub.k for kind 0, or,
 * for any other kind, passes a MediaSessionImpl and a ControllerInfo to MediaSessionImpl.u.
 */
package androidx.media3.session;

public final class w3_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public w3_2(Object target, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    public final void run() {
        switch (this.a) {
            case 0:
                MediaLibraryServiceLegacyStub.k((com.google.common.util.concurrent.o_2) this.b, (com.google.common.util.concurrent.l_2) this.c);
                return;
            default:
                MediaSessionImpl.u((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c);
                return;
        }
    }
}
