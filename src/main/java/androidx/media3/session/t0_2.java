/*
 * Remote session task bound to one MediaControllerImplBase; run forwards that controller, the
 * IMediaSession and the sequence number to S for kind 0 or to r for any other kind.
 */
package androidx.media3.session;

public final class t0_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final int a;
    public final MediaControllerImplBase b;

    public t0_2(MediaControllerImplBase mediaControllerImplBase, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
    }

    public final void run(IMediaSession iMediaSession, int seq) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.S(this.b, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.r(this.b, iMediaSession, seq);
                return;
        }
    }
}
