/*
 * Binds a MediaControllerImplBase and a selector. As a listener event it always calls Z with each
 * listener, and as a remote session task it calls h0 when type is 1 and N0 otherwise.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class g0_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask {
  // Selects which call run() makes.
  public final int type;
  public final MediaControllerImplBase base;

  public g0_2(MediaControllerImplBase base, int type) {
    this.type = type;
    this.base = base;
  }

  @Override
  public final void invoke(Object obj) {
    switch (this.type) {
      default:
        MediaControllerImplBase.Z(this.base, (Player.Listener) obj);
        break;
    }
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    switch (this.type) {
      case 1:
        MediaControllerImplBase.h0(this.base, iMediaSession, i);
        break;
      default:
        // Type 0, and any value other than 1, ends here.
        MediaControllerImplBase.N0(this.base, iMediaSession, i);
        break;
    }
  }
}
