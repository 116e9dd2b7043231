/*
 * Carries a target and an argument for two task kinds. As a session task it always reads them as a
 * String and LibraryParams and needs the session to be a MediaLibrarySessionImpl, or the cast
 * fails. As a remote session task, type 0 sends PlaybackParameters through x, and any other value
 * sends a Surface through t.
 */
package androidx.media3.session;

import android.view.Surface;

import androidx.media3.common.PlaybackParameters;

public final class h2_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.SessionTask {
  // Selects which call run(IMediaSession, int) makes.
  public final int type;
  public final Object target;
  public final Object arg;

  public h2_2(Object target, Object arg, int type) {
    this.type = type;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
    return MediaSessionStub.p0(
        (String) target,
        (MediaLibraryService.LibraryParams) arg,
        (MediaLibrarySessionImpl) sessionImpl,
        controllerInfo,
        i);
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    switch (this.type) {
      case 0:
        MediaControllerImplBase.x((MediaControllerImplBase) target, (PlaybackParameters) arg, iMediaSession, i);
        break;
      default:
        MediaControllerImplBase.t((MediaControllerImplBase) target, (Surface) arg, iMediaSession, i);
        break;
    }
  }
}
