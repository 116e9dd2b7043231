/*
 * Pairs two untyped values and serves as a listener event, a consumer, or one of four task kinds,
 * forwarding both values plus the callback's own arguments to a static helper picked by the
 * interface method alone. Each method casts first and second to different classes, so an instance
 * works only through the method whose casts match its values. For example, a SessionCommand and
 * Bundle pair works with run(ControllerCb, int) but throws ClassCastException from any other
 * method.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class h0_2
    implements ListenerSet.Event,
        MediaControllerImplBase.RemoteSessionTask,
        Consumer,
        MediaControllerStub.ControllerTask,
        MediaSessionImpl.RemoteControllerTask,
        MediaSessionLegacyStub.SessionTask {
  public final Object first;
  public final Object second;

  public h0_2(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void accept(Object obj) {
    MediaControllerImplLegacy.n(
        (MediaControllerImplLegacy) first,
        (MediaControllerImplLegacy.ControllerInfo) second,
        (MediaController.Listener) obj);
  }

  @Override
  public final void invoke(Object obj) {
    MediaControllerImplBase.d((PlayerInfo) first, (Integer) second, (Player.Listener) obj);
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    MediaControllerImplBase.n0((MediaControllerImplBase) first, (MediaItem) second, iMediaSession, i);
  }

  @Override
  public final void run(MediaControllerImplBase base) {
    MediaControllerStub.b0((PlayerInfo) first, (PlayerInfo.BundlingExclusions) second, base);
  }

  @Override
  public final void run(MediaSession.ControllerCb controllerCb, int i) {
    MediaSessionImpl.B((SessionCommand) first, (Bundle) second, controllerCb, i);
  }

  @Override
  public final void run(MediaSession.ControllerInfo controllerInfo) {
    MediaSessionLegacyStub.a((MediaSessionLegacyStub) first, (Rating) second, controllerInfo);
  }
}
