/*
 * Runnable that makes one deferred call: type 0 passes a session and a controller to
 * MediaSessionImpl.j, and every other type passes a future and a ResultReceiver to
 * MediaSessionLegacyStub.q.
 */
package androidx.media3.session;

import android.os.ResultReceiver;

import com.google.common.util.concurrent.ListenableFuture;

public final class f5_2 implements Runnable {
  // Selects which call run() makes.
  public final int type;
  public final Object target;
  public final Object arg;

  public f5_2(Object target, Object arg, int type) {
    this.type = type;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        MediaSessionImpl.j((MediaSessionImpl) target, (MediaSession.ControllerInfo) arg);
        break;
      default:
        MediaSessionLegacyStub.q((ListenableFuture) target, (ResultReceiver) arg);
        break;
    }
  }
}
