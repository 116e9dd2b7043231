/*
 * Stateless helper that pauses a PlayerWrapper, converts a MediaItem to a Bundle that includes its
 * local configuration, or gets a notification id through
 * DefaultMediaNotificationProvider.Builder.a.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import function.Function;

public final class x6_2 implements Consumer, DefaultMediaNotificationProvider.NotificationIdProvider, Function {
    /**
     * The three instances behave identically, since the class has no fields for them to differ by.
     */
    public static final x6_2 a = new x6_2();
    public static final x6_2 b = new x6_2();
    public static final x6_2 c = new x6_2();

    public void accept(Object player) {
        ((PlayerWrapper) player).pause();
    }

    public Object apply(Object item) {
        return ((MediaItem) item).toBundleIncludeLocalConfiguration();
    }

    public int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.Builder.a(mediaSession);
    }
}
