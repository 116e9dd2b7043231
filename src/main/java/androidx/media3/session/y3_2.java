/*
 * Runnable carrying a target, four more objects and a kind code. Kind 0 passes a
 * MediaLibraryServiceLegacyStub, a ControllerInfo, a MediaBrowserServiceCompat.Result, a Bundle
 * and a String to MediaLibraryServiceLegacyStub.c. Any other kind passes a
 * ControllerLegacyCbForBroadcast with an AtomicInteger, two Lists and a Timeline to its static a.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Timeline;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class y3_2 implements Runnable {
    public final int a;
    /**
     * Stored objects get their types only in the branch that runs, so the constructor's argument
     * order must follow that branch's parameters.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public y3_2(Object target, Object first, Object second, Object third, Object fourth, int kind) {
        this.a = kind;
        this.b = target;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
    }

    public final void run() {
        switch (this.a) {
            case 0:
                MediaLibraryServiceLegacyStub.c((MediaLibraryServiceLegacyStub) this.b, (MediaSession.ControllerInfo) this.c, (MediaBrowserServiceCompat.Result) this.d, (Bundle) this.e, (String) this.f);
                return;
            default:
                MediaSessionLegacyStub.ControllerLegacyCbForBroadcast.a((MediaSessionLegacyStub.ControllerLegacyCbForBroadcast) this.b, (AtomicInteger) this.c, (List) this.d, (List) this.e, (Timeline) this.f);
                return;
        }
    }
}
