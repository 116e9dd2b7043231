/*
 * Remote session task bound to a MediaControllerImplBase, an int and one more object. Kind 0 reads
 * that object as a List and calls s0, while any other kind reads it as a single MediaItem and
 * calls H. Both calls also receive the IMediaSession and the sequence number.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

import java.util.List;

public final class x0_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final int a;
    public final MediaControllerImplBase b;
    public final int c;
    public final Object d;

    public x0_2(MediaControllerImplBase mediaControllerImplBase, int index, Object mediaItems, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
        this.c = index;
        this.d = mediaItems;
    }

    public final void run(IMediaSession iMediaSession, int seq) {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.s0(this.b, this.c, (List) this.d, iMediaSession, seq);
                return;
            default:
                MediaControllerImplBase.H(this.b, this.c, (MediaItem) this.d, iMediaSession, seq);
                return;
        }
    }
}
