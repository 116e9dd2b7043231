/*
 * Remote session task bound to a MediaControllerImplBase and a stored int; run passes the
 * controller, that int, the IMediaSession and the sequence number to K0 for kind 0 or to K
 * otherwise.
 */
package androidx.media3.session;

public final class w0_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final int a;
    public final MediaControllerImplBase b;
    public final int c;

    public w0_2(MediaControllerImplBase mediaControllerImplBase, int index, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
        this.c = index;
    }

    public final void run(IMediaSession iMediaSession, int seq) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.K0(this.b, this.c, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.K(this.b, this.c, iMediaSession, seq);
                return;
        }
    }
}
