/*
 * Carries one int that feeds both methods: accept passes it with a PlayerWrapper to
 * MediaSessionStub.x0, and getNotificationId passes it with the session to
 * DefaultMediaNotificationProvider.Builder.b.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class t7_2 implements Consumer, DefaultMediaNotificationProvider.NotificationIdProvider {
    public final int a;

    public t7_2(int value) {
        this.a = value;
    }

    public void accept(Object player) {
        MediaSessionStub.x0(this.a, (PlayerWrapper) player);
    }

    public int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.Builder.b(this.a, mediaSession);
    }
}
