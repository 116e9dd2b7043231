/*
 * Wraps one of four static calls in a Runnable so it can be queued and run later. Types 0, 1 and 2
 * pick the first three cases, and any other value, such as 3 or -1, runs MediaSessionStub.c0 with
 * target and arg.
 */
package androidx.media3.session;

import java.util.List;

public final class e4_2 implements Runnable {
  // Selects which call run() makes.
  public final int type;
  public final Object target;
  public final Object arg;

  public e4_2(Object target, Object arg, int type) {
    this.type = type;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        MediaLibraryServiceLegacyStub.BrowserLegacyCb.a(
            (MediaLibraryServiceLegacyStub.BrowserLegacyCb) target, (List) arg);
        break;
      case 1:
        MediaSessionImpl.C((MediaSessionImpl) target, (MediaSession.ControllerInfo) arg);
        break;
      case 2:
        MediaSessionLegacyStub.A(
            (MediaSessionLegacyStub.SessionTask) target, (MediaSession.ControllerInfo) arg);
        break;
      default:
        MediaSessionStub.c0((MediaSessionStub) target, (IMediaController) arg);
        break;
    }
  }
}
