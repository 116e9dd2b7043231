/*
 * Deferred task carrying a target, an int and two objects, which run() passes to a
 * MediaNotificationManager handler for kind 0 or to a MediaSessionLegacyStub$2 handler for any
 * other kind.
 */
package androidx.media3.session;

import java.util.List;

public final class s4_2 implements Runnable {
    public final int a;
    public final Object c;
    /**
     * Passed unchanged as the second argument of whichever handler runs.
     */
    public final int b;
    public final Object d;
    public final Object e;

    public s4_2(Object target, int number, Object payload, Object extra, int kind) {
        this.a = kind;
        this.c = target;
        this.b = number;
        this.d = payload;
        this.e = extra;
    }

    public final void run() {
        switch (this.a) {
            case 0:
                MediaNotificationManager.e((MediaNotificationManager) this.c, this.b, (MediaSession) this.d, (MediaNotification) this.e);
                return;
            default:
                MediaSessionLegacyStub$2.a((MediaSessionLegacyStub$2) this.c, this.b, (List) this.d, (MediaSession.ControllerInfo) this.e);
                return;
        }
    }
}
