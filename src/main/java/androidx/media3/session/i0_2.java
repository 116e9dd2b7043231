/*
 * Holds one target and a selector and acts as a listener event, a consumer, or any of four task
 * kinds, forwarding the target to a static helper chosen first by the interface method and then,
 * in three methods, by type. The three switches test different values: invoke uses 0 and 1,
 * run(sessionImpl, ...) uses 7, and run(ControllerCb, int) uses 5, and each falls to its default
 * otherwise. So an instance built with type 5 reaches MediaSessionImpl.v from run(ControllerCb,
 * int) but the legacy helper from invoke.
 */
package androidx.media3.session;

import android.app.PendingIntent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class i0_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionStub.SessionTask, Consumer {
  // Selects which call the switching methods below make.
  public final int type;
  public final Object target;

  public i0_2(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void accept(Object obj) {
    MediaController.a((MediaController) target, (MediaController.Listener) obj);
  }

  @Override
  public final void invoke(Object obj) {
    switch (type) {
      case 0:
        MediaControllerImplBase.w((PlayerInfo) target, (Player.Listener) obj);
        break;
      case 1:
        MediaControllerImplBase.Q((PlaybackException) target, (Player.Listener) obj);
        break;
      default:
        MediaControllerImplLegacy.f((MediaControllerImplLegacy.ControllerInfo) target, (Player.Listener) obj);
        break;
    }
  }

  @Override
  public final Object run(MediaSessionImpl impl, MediaSession.ControllerInfo info, int i) {
    switch (type) {
      case 7:
        return MediaSessionStub.W0((MediaItem) target, impl, info, i);
      default:
        // Any type other than 7 lands here, which also needs the session to be a
        // MediaLibrarySessionImpl and the target to be a SessionTask.
        return MediaSessionStub.U0((MediaSessionStub.SessionTask) target, (MediaLibrarySessionImpl) impl, info, i);
    }
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    MediaControllerImplBase.SurfaceCallback.d((MediaControllerImplBase.SurfaceCallback) target, iMediaSession, i);
  }

  @Override
  public final void run(MediaControllerImplBase base) {
    MediaControllerStub.d0((SessionPositionInfo) target, base);
  }

  @Override
  public final void run(MediaSession.ControllerCb cb, int i) {
    switch (type) {
      case 5:
        MediaSessionImpl.v((PendingIntent) target, cb, i);
        break;
      default:
        MediaSessionImpl.PlayerListener.t((Tracks) target, cb, i);
        break;
    }
  }
}
