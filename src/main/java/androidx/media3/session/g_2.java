/*
 * Shared function objects that convert between MediaItem and Bundle, plus a consumer that hands
 * its own type on to MediaSessionStub.O0 together with a PlayerWrapper.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import mapping.Mapper;

public final class g_2 implements Mapper, Consumer {
  public static final g_2 FROM_BUNDLE;
  public static final g_2 TO_BUNDLE;
  public static final g_2 OTHER_TO_BUNDLE;

  static {
    // Type 0 turns a Bundle into a MediaItem, while types 1 and 2 both turn a MediaItem into a
    // Bundle that includes local configuration.
    FROM_BUNDLE = new g_2(0);
    TO_BUNDLE = new g_2(1);
    OTHER_TO_BUNDLE = new g_2(2);
  }

  // Selects what apply() does; also handed on by accept().
  public final int type;

  public g_2(int type) {
    this.type = type;
  }

  @Override
  public void accept(Object obj) {
    MediaSessionStub.O0(this.type, (PlayerWrapper) obj);
  }

  @Override
  public Object apply(Object obj) {
    switch (type) {
      case 0:
        return MediaItem.fromBundle((Bundle) obj);
      case 1:
        return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
      default:
        return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
    }
  }
}
