/*
 * Pairs a target with a boolean flag and passes both on. As a consumer it hands them, with the
 * listener, to a legacy controller callback helper; as a session task it reads the target as a
 * List, passes it to MediaSessionStub.K0 and returns K0's result.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import java.util.List;

public final class h3_2 implements Consumer, MediaSessionStub.SessionTask {
  public final Object target;
  public final boolean flag;

  public h3_2(Object target, boolean flag) {
    this.target = target;
    this.flag = flag;
  }

  @Override
  public final void accept(Object obj) {
    MediaControllerImplLegacy.ControllerCompatCallback.d(
        (MediaControllerImplLegacy.ControllerCompatCallback) target, flag, (MediaController.Listener) obj);
  }

  @Override
  public final Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
    return MediaSessionStub.K0((List) target, flag, sessionImpl, controllerInfo, i);
  }
}
