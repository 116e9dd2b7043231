/*
 * Listener event that passes a stored controller and an index to MediaControllerImplBase.z0 when
 * type is 0, and to MediaControllerImplBase.i for any other type, along with each Player.Listener
 * the listener set hands it.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class f2_2 implements ListenerSet.Event {
  // Selects which call invoke() makes.
  public final int type;
  public final MediaControllerImplBase base;
  public final int index;

  public f2_2(MediaControllerImplBase base, int index, int type) {
    this.type = type;
    this.base = base;
    this.index = index;
  }

  @Override
  public final void invoke(Object obj) {
    int i = index;
    MediaControllerImplBase base = this.base;

    switch (this.type) {
      case 0:
        MediaControllerImplBase.z0(base, i, (Player.Listener) obj);
        break;
      default:
        MediaControllerImplBase.i(base, i, (Player.Listener) obj);
        break;
    }
  }
}
