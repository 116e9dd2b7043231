/*
 * Runnable that defers one call: type 0 hands a session and a controller to MediaSessionImpl.D,
 * and any other value hands a notification manager and a session to MediaSessionService.c.
 */
package androidx.media3.session;

public final class g5_2 implements Runnable {
  // Selects which call run() makes.
  public final int type;
  public final Object target;
  public final Object arg;

  public g5_2(Object target, Object arg, int type) {
    this.type = type;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        MediaSessionImpl.D((MediaSessionImpl) target, (MediaSession.ControllerInfo) arg);
        break;
      default:
        MediaSessionService.c((MediaNotificationManager) target, (MediaSession) arg);
        break;
    }
  }
}
