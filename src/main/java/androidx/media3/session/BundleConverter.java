/*
 * Converts between MediaItem or CommandButton objects and their Bundle form, acting as a Mapper.
 * Callers pick one of the shared constants, and apply then converts each element in the way its
 * kind fixes.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;

import functions.Mapper;

public final class BundleConverter implements Mapper {
    public static final BundleConverter MEDIA_ITEM_TO_BUNDLE = new BundleConverter(0);
    public static final BundleConverter BUNDLE_TO_MEDIA_ITEM = new BundleConverter(1);
    public static final BundleConverter MEDIA_ITEM_FROM_BUNDLE = new BundleConverter(2);
    public static final BundleConverter COMMAND_BUTTON_TO_BUNDLE = new BundleConverter(3);
    // Selects the conversion done by apply.
    public final int kind;

    public BundleConverter(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 turns a MediaItem into a Bundle that keeps its local configuration. Kinds 1 and 2
        // both parse a Bundle into a MediaItem. Any other kind, such as 3, turns a CommandButton
        // into a Bundle. An input of the wrong type for the kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
            case 1:
                return MediaItem.fromBundle((Bundle) obj);
            case 2:
                return MediaItem.fromBundle((Bundle) obj);
            default:
                return ((CommandButton) obj).toBundle();
        }
    }
}
