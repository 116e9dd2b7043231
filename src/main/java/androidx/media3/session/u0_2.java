/*
 * Remote session task bound to one MediaControllerImplBase; run hands the controller, the
 * IMediaSession and the sequence number to w0 for kind 0 or to W for any other kind.
 */
package androidx.media3.session;

public final class u0_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final int a;
    public final MediaControllerImplBase b;

    public u0_2(MediaControllerImplBase mediaControllerImplBase, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
    }

    public final void run(IMediaSession iMediaSession, int seq) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.w0(this.b, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.W(this.b, iMediaSession, seq);
                return;
        }
    }
}
