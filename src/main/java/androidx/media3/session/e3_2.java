/*
 * Defers one of three static calls until run is invoked, for example after being posted to a
 * handler or executor. Types 0 and 1 pick the first two helpers, and every other value falls to
 * the MediaSessionImpl.m call.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;
import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.common.util.concurrent.ListenableFuture;

public final class e3_2 implements Runnable {
  // Selects which call run() makes.
  public final int type;
  /**
   * Cast together with arg in each case, so both must match the classes the chosen case expects.
   */
  public final Object target;
  public final Object arg;

  public e3_2(Object target, Object arg, int type) {
    this.type = type;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        MediaControllerImplLegacy.b(
            (MediaControllerImplLegacy) target, (MediaSessionCompat.Token) arg);
        break;
      case 1:
        MediaLibraryServiceLegacyStub.b(
            (ListenableFuture) target, (MediaBrowserServiceCompat.Result) arg);
        break;
      default:
        MediaSessionImpl.m((MediaSessionImpl) target, (MediaSession.ControllerInfo) arg);
        break;
    }
  }
}
