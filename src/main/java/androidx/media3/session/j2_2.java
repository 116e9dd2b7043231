/*
 * Two shared MediaItem and Bundle converters: type 0 writes a MediaItem to a Bundle that includes
 * local configuration, and any other type reads a MediaItem back from a Bundle.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;

import mapping.Mapper;

public final class j2_2 implements Mapper {
  public static final j2_2 TO_BUNDLE;
  public static final j2_2 FROM_BUNDLE;
  // Selects what apply() does.
  public final int type;

  static {
    j2_2 function = new j2_2(0);
    j2_2 function2 = new j2_2(1);
    TO_BUNDLE = function;
    FROM_BUNDLE = function2;
  }

  public j2_2(int type) {
    this.type = type;
  }

  @Override
  public final Object apply(Object obj) {
    switch (this.type) {
      case 0:
        return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
      default:
        return MediaItem.fromBundle((Bundle) obj);
    }
  }
}
