/*
 * Runnable deferring one of three two-argument calls: type 0 goes to the MediaBrowser builder
 * helper with a holder and a browser, 1 to MediaSessionImpl.q with a PlayerWrapper, and any other
 * value to MediaSessionImpl.y.
 */
package androidx.media3.session;

public final class h_2 implements Runnable {
  // Selects which call run() makes.
  public final int type;
  public final Object target;
  public final Object arg;

  public h_2(Object target, Object arg, int type) {
    this.type = type;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        MediaBrowser.Builder.a((MediaControllerHolder) target, (MediaBrowser) arg);
        break;
      case 1:
        MediaSessionImpl.q((MediaSessionImpl) target, (PlayerWrapper) arg);
        break;
      default:
        MediaSessionImpl.y((MediaSessionImpl) target, (MediaSession.ControllerInfo) arg);
        break;
    }
  }
}
