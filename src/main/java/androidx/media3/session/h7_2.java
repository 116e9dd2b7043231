/*
 * Session task whose type chooses between two helpers: 0 sends a SessionCommand and a Bundle to
 * z0, while any other value sends a String and LibraryParams to X0, which also needs the session
 * to be a MediaLibrarySessionImpl or the cast fails.
 */
package androidx.media3.session;

import android.os.Bundle;

public final class h7_2 implements MediaSessionStub.SessionTask {
  // Selects which call run() makes.
  public final int type;
  public final Object target;
  public final Object arg;

  public h7_2(Object target, Object arg, int type) {
    this.type = type;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
    switch (this.type) {
      case 0:
        return MediaSessionStub.z0((SessionCommand) target, (Bundle) arg, sessionImpl, controllerInfo, i);
      default:
        return MediaSessionStub.X0(
            (String) target,
            (MediaLibraryService.LibraryParams) arg,
            (MediaLibrarySessionImpl) sessionImpl,
            controllerInfo,
            i);
    }
  }
}
