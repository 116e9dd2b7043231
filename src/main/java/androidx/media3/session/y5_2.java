/*
 * Session task bound to one MediaSessionLegacyStub; run passes that stub and the ControllerInfo to
 * MediaSessionLegacyStub.s for kind 0 or to d for any other kind.
 */
package androidx.media3.session;

public final class y5_2 implements MediaSessionLegacyStub.SessionTask {
    public final int a;
    public final MediaSessionLegacyStub b;

    public y5_2(MediaSessionLegacyStub mediaSessionLegacyStub, int kind) {
        this.a = kind;
        this.b = mediaSessionLegacyStub;
    }

    public final void run(MediaSession.ControllerInfo controllerInfo) {
        switch (this.a) {
            case 0:
                MediaSessionLegacyStub.s(this.b, controllerInfo);
                return;
            default:
                MediaSessionLegacyStub.d(this.b, controllerInfo);
                return;
        }
    }
}
