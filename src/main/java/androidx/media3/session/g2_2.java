/*
 * Keeps an owner and two ints and passes them, in the order given to the constructor, to either
 * MediaControllerImplBase.Z0 or MediaSessionStub.P0, depending on which task interface is called.
 * base must be of the class that the called path casts it to.
 */
package androidx.media3.session;

import java.util.List;

public final class g2_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.MediaItemPlayerTask {
  public final Object base;
  public final int first;
  public final int second;

  public g2_2(Object base, int arg1, int arg2) {
    this.base = base;
    this.first = arg1;
    this.second = arg2;
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    MediaControllerImplBase.Z0((MediaControllerImplBase) this.base, this.first, this.second, iMediaSession, i);
  }

  @Override
  public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
    MediaSessionStub.P0((MediaSessionStub) this.base, this.first, this.second, playerWrapper, controllerInfo, list);
  }
}
