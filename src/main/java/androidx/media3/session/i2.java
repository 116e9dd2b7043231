/*
 * Holds three untyped values for two uses. As an AsyncFunction it passes the session, the
 * controller, the player task and the List it receives to m1 and returns m1's future. As a remote
 * session task it sends a SessionCommand and a Bundle through P0.
 */
package androidx.media3.session;

import android.os.Bundle;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class i2 implements MediaControllerImplBase.RemoteSessionTask, AsyncFunction {
  public final Object first;
  public final Object second;
  public final Object third;

  public i2(Object first, Object second, Object third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final ListenableFuture apply(Object obj) {
    return MediaSessionStub.m1(
        (MediaSessionImpl) first,
        (MediaSession.ControllerInfo) second,
        (MediaSessionStub.MediaItemPlayerTask) third,
        (List) obj);
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    MediaControllerImplBase.P0(
        (MediaControllerImplBase) first,
        (SessionCommand) second,
        (Bundle) third,
        iMediaSession,
        i);
  }
}
