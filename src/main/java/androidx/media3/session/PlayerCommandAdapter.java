/*
 * Serves as a Bundle mapper, a player Consumer, a media item task and a notification id provider,
 * with a shared instance made for each role. Only accept and apply read kind. getNotificationId
 * returns the default id for the session, and run applies the item list for the controller, the
 * same for every instance.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

import functions.Mapper;

import java.util.List;

public final class PlayerCommandAdapter implements Mapper, Consumer, MediaSessionStub.MediaItemPlayerTask,
        DefaultMediaNotificationProvider.NotificationIdProvider {
    public static final PlayerCommandAdapter PLAYER_ACTION = new PlayerCommandAdapter(0);
    public static final PlayerCommandAdapter SEEK_TO_PREVIOUS = new PlayerCommandAdapter(1);
    public static final PlayerCommandAdapter BUNDLE_CONVERTER = new PlayerCommandAdapter(2);
    public static final PlayerCommandAdapter MEDIA_ITEM_TASK = new PlayerCommandAdapter(3);
    // Selects the call done by accept and the conversion done by apply.
    public final int kind;

    public PlayerCommandAdapter(int i) {
        this.kind = i;
    }

    @Override
    public void accept(Object obj) {
        // Kind 0 runs MediaSessionStub.performPlayerAction. Every other kind, including 2 and 3,
        // calls seekToPrevious on the player.
        switch (this.kind) {
            case 0:
                MediaSessionStub.performPlayerAction((PlayerWrapper) obj);
                return;
            default:
                ((PlayerWrapper) obj).seekToPrevious();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Passes kind through so that MediaControllerStub.convertBundle chooses the conversion;
        // for BUNDLE_CONVERTER that value is 2.
        return MediaControllerStub.convertBundle(this.kind, (Bundle) obj);
    }

    @Override
    public int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.getDefaultNotificationId(mediaSession);
    }

    @Override
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.applyMediaItems(playerWrapper, controllerInfo, list);
    }
}
