/*
 * Stateless callback object implementing four interfaces at once, where each method does a fixed
 * job on its argument, such as clearing a wrapper's media items, rebuilding a MediaItem from a
 * Bundle, or setting items with a start position. Because no state is held, each of the four
 * shared constants answers all four methods the same way, and any of them can be passed wherever
 * one of these interfaces is needed.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import mapping.Mapper;

public final class f0_2 implements ListenerSet.Event, Consumer, MediaSessionStub.MediaItemsWithStartPositionPlayerTask, Mapper {
    public static final f0_2 CLEAR_ITEMS = new f0_2();
    public static final f0_2 FROM_BUNDLE = new f0_2();
    public static final f0_2 PLAYER_LISTENER = new f0_2();
    public static final f0_2 SET_ITEMS = new f0_2();

    @Override
    public void accept(Object obj) {
        ((PlayerWrapper) obj).clearMediaItems();
    }

    @Override
    public Object apply(Object obj) {
        return MediaItem.fromBundle((Bundle) obj);
    }

    @Override
    public void invoke(Object obj) {
        MediaControllerImplBase.m((Player.Listener) obj);
    }

    @Override
    public void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }
}
