/*
 * Runnable that releases the stored MediaController for kinds 0 and 1, and for any other kind
 * passes the stored object, which must then be a MediaSessionService, to MediaSessionService.a.
 */
package androidx.media3.session;

public final class u2_2 implements Runnable {
    public final int a;
    public final Object b;

    public u2_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    public final void run() {
        switch (this.a) {
            case 0:
                ((MediaController) this.b).release();
                return;
            case 1:
                ((MediaController) this.b).release();
                return;
            default:
                MediaSessionService.a((MediaSessionService) this.b);
                return;
        }
    }
}
