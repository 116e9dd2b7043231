/*
 * Runnable choosing among three handlers by kind: 0 passes its pair to
 * MediaLibraryServiceLegacyStub.e with the second object read as a List, 1 passes a
 * MediaSessionImpl and a ControllerInfo to MediaSessionImpl.E, and any other kind passes a
 * Consumer and a MediaBrowser.Listener to MediaBrowser.b.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import java.util.List;

public final class x3_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public x3_2(Object target, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    public final void run() {
        switch (this.a) {
            case 0:
                MediaLibraryServiceLegacyStub.e((com.google.common.util.concurrent.o_2) this.b, (List) this.c);
                return;
            case 1:
                MediaSessionImpl.E((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c);
                return;
            default:
                MediaBrowser.b((Consumer) this.b, (MediaBrowser.Listener) this.c);
                return;
        }
    }
}
