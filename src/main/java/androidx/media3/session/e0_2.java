/*
 * Holds one target object plus an integer selector and, when called through any of its four
 * interfaces, passes the target and the callback's argument to a static helper in the session or
 * controller classes. Which helper runs depends on the interface method called and, for invoke and
 * run(ControllerCb, int), also on type. The same type value feeds both switches, so type 4 reaches
 * MediaSessionImpl.n from run but the legacy helper from invoke.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class e0_2
    implements ListenerSet.Event, Consumer, MediaSessionImpl.RemoteControllerTask,
        MediaSessionStub.SessionTask {
  // Selects which call the switching methods below make.
  public final int type;
  /**
   * Cast to a different class on each path, so a mismatch fails with ClassCastException only when
   * that path is called, not at construction.
   */
  public final Object target;

  public e0_2(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void accept(Object obj) {
    MediaControllerImplBase.a0((MediaControllerImplBase) target, (MediaController.Listener) obj);
  }

  @Override
  public final void invoke(Object obj) {
    switch (this.type) {
      case 0:
        MediaControllerImplBase.L((PlayerInfo) target, (Player.Listener) obj);
        break;
      case 1:
        MediaControllerImplBase.f((PlaybackParameters) target, (Player.Listener) obj);
        break;
      default:
        MediaControllerImplLegacy.c(
            (MediaControllerImplLegacy.ControllerInfo) target, (Player.Listener) obj);
        break;
    }
  }

  @Override
  public final Object run(
      MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controller, int i) {
    return MediaSessionStub.W((Rating) target, sessionImpl, controller, i);
  }

  @Override
  public final void run(MediaSession.ControllerCb controllerCb, int i) {
    switch (this.type) {
      case 4:
        MediaSessionImpl.n((Bundle) target, controllerCb, i);
        break;
      default:
        MediaSessionImpl.PlayerListener.v((DeviceInfo) target, controllerCb, i);
        break;
    }
  }
}
