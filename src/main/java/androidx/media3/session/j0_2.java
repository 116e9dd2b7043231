/*
 * Wraps one target and a selector behind seven callback interfaces, each forwarding the target,
 * cast to that path's class, with its own arguments to a static helper. Only run(IMediaSession,
 * int) and run(ControllerCb, int) switch on type, and they test different values: 1 picks C in the
 * first, 5 picks the SessionError helper in the second, and any other value takes each default.
 * The other five methods ignore type, so the caller must use only the method whose cast matches
 * the stored target.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class j0_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask, MediaControllerStub.ControllerTask, AsyncFunction, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
  // Selects which call the switching methods below make.
  public final int type;
  public final Object target;

  public j0_2(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final ListenableFuture apply(Object obj) {
    // As an AsyncFunction, maps the LibraryResult it receives to the future returned by g.
    return MediaLibraryServiceLegacyStub.g((MediaLibraryServiceLegacyStub) target, (LibraryResult) obj);
  }

  @Override
  public final void invoke(Object obj) {
    MediaControllerImplBase.B((PlayerInfo) target, (Player.Listener) obj);
  }

  @Override
  public final Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
    return MediaSessionStub.e0((String) target, (MediaLibrarySessionImpl) sessionImpl, controllerInfo, i);
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    switch (this.type) {
      case 1:
        MediaControllerImplBase.C((MediaControllerImplBase) target, iMediaSession, i);
        break;
      default:
        MediaControllerImplBase.SurfaceCallback.a((MediaControllerImplBase.SurfaceCallback) target, iMediaSession, i);
        break;
    }
  }

  @Override
  public final void run(MediaControllerImplBase base) {
    MediaControllerStub.c0((Bundle) target, base);
  }

  @Override
  public final void run(MediaSession.ControllerCb cb, int i) {
    switch (type) {
      case 5:
        MediaSessionImpl.o((SessionError) target, cb, i);
        break;
      default:
        MediaSessionImpl.PlayerListener.h((MediaMetadata) target, cb, i);
        break;
    }
  }

  @Override
  public final void run(MediaSession.ControllerInfo info) {
    MediaSessionLegacyStub.t((MediaSessionLegacyStub) target, info);
  }
}
