/*
 * Carries two untyped values and forwards them, with the argument of whichever interface method is
 * called, to one of four static helpers. No selector is kept, so the interface used decides the
 * path on its own. The caller must store values whose classes match that path, since first and
 * second are cast differently in each method.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;
import androidx.media3.session.legacy.MediaDescriptionCompat;

import java.util.List;

public final class e2_2
    implements MediaControllerImplBase.RemoteSessionTask,
        MediaSessionLegacyStub.SessionTask,
        Consumer,
        MediaSessionStub.SessionTask {
  public final Object first;
  public final Object second;

  public e2_2(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void accept(Object obj) {
    MediaSessionStub.h1(
        (MediaSessionStub) first, (MediaSession.ControllerInfo) second, (PlayerWrapper) obj);
  }

  @Override
  public final Object run(
      MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controller, int i) {
    // Passes both tasks on together with the session, controller and int, and returns whatever Q0
    // returns.
    return MediaSessionStub.Q0(
        (MediaSessionStub.SessionTask) first,
        (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) second,
        sessionImpl,
        controller,
        i);
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    MediaControllerImplBase.z(
        (MediaControllerImplBase) first, (List) second, iMediaSession, i);
  }

  @Override
  public final void run(MediaSession.ControllerInfo controllerInfo) {
    MediaSessionLegacyStub.y(
        (MediaSessionLegacyStub) first, (MediaDescriptionCompat) second, controllerInfo);
  }
}
