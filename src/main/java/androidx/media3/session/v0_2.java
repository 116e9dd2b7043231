/*
 * Remote session task bound to one MediaControllerImplBase, choosing among four static handlers by
 * kind: 0 goes to g1, 1 to I0, 2 to i1 and every other value to c0, each receiving the controller,
 * the IMediaSession and the sequence number.
 */
package androidx.media3.session;

public final class v0_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final int a;
    public final MediaControllerImplBase b;

    public v0_2(MediaControllerImplBase mediaControllerImplBase, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
    }

    public final void run(IMediaSession iMediaSession, int seq) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.g1(this.b, iMediaSession, seq);
                return;
            case 1:
                MediaControllerImplBase.I0(this.b, iMediaSession, seq);
                return;
            case 2:
                MediaControllerImplBase.i1(this.b, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.c0(this.b, iMediaSession, seq);
                return;
        }
    }
}
