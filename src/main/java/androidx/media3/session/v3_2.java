/*
 * Runnable that, for kind 0, passes the stored object to MediaLibraryServiceLegacyStub.h along
 * with a MediaBrowserServiceCompat.Result, and for any other kind passes a MediaSessionStub and a
 * ControllerInfo to MediaSessionStub.t0.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class v3_2 implements Runnable {
    public final int a;
    /**
     * Cast to a different type in each branch, so the constructor's kind must match what is stored
     * here.
     */
    public final Object b;
    public final Object c;

    public v3_2(Object target, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    public final void run() {
        switch (this.a) {
            case 0:
                MediaLibraryServiceLegacyStub.h((com.google.common.util.concurrent.l_2) this.b, (MediaBrowserServiceCompat.Result) this.c);
                return;
            default:
                MediaSessionStub.t0((MediaSessionStub) this.b, (MediaSession.ControllerInfo) this.c);
                return;
        }
    }
}
