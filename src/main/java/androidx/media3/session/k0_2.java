/*
 * Keeps one target and a selector and, from four callback interfaces, forwards the target, cast
 * for each path, to a static helper. invoke sends a PlayerInfo to X0 for type 0 and a
 * PlaybackException to g otherwise; run(ControllerCb, int) sends a SessionError to z for type 3
 * and an ImmutableList to w otherwise. accept and run(IMediaSession, int) ignore type. Because
 * each switch reads type on its own, type 3 means the exception path in invoke but the error path
 * in run.
 */
package androidx.media3.session;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import com.google.common.collect.ImmutableList;

public final class k0_2
    implements ListenerSet.Event,
        MediaControllerImplBase.RemoteSessionTask,
        MediaSessionImpl.RemoteControllerTask,
        Consumer {
  // Selects which call the switching methods below make.
  public final int type;
  public final Object target;

  public k0_2(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void accept(Object obj) {
    MediaSessionStub.i1((MediaMetadata) target, (PlayerWrapper) obj);
  }

  @Override
  public final void invoke(Object obj) {
    int i = this.type;
    Object target = this.target;
    switch (i) {
      case 0:
        MediaControllerImplBase.X0((PlayerInfo) target, (Player.Listener) obj);
        break;
      default:
        MediaControllerImplBase.g((PlaybackException) target, (Player.Listener) obj);
        break;
    }
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    MediaControllerImplBase.SurfaceCallback.c(
        (MediaControllerImplBase.SurfaceCallback) this.target, iMediaSession, i);
  }

  @Override
  public final void run(MediaSession.ControllerCb controllerCb, int i) {
    switch (this.type) {
      case 3:
        MediaSessionImpl.z((SessionError) this.target, controllerCb, i);
        break;
      default:
        MediaSessionImpl.w((ImmutableList) this.target, controllerCb, i);
        break;
    }
  }
}
