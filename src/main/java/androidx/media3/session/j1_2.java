/*
 * Binds a MediaControllerImplBase so it can be passed either to a consumer of controller
 * listeners, reaching F0, or as a remote session task, reaching a; neither path uses any other
 * state.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class j1_2 implements Consumer, MediaControllerImplBase.RemoteSessionTask {
  public final MediaControllerImplBase base;

  public j1_2(MediaControllerImplBase base) {
    this.base = base;
  }

  @Override
  public final void accept(Object obj) {
    MediaControllerImplBase.F0(this.base, (MediaController.Listener) obj);
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    MediaControllerImplBase.a(this.base, iMediaSession, i);
  }
}
