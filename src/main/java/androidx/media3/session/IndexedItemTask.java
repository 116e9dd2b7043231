/*
 * Pairs an object with an int index for two uses that read the object differently. The callback
 * run treats it as a MediaItem sent in a media item transition. The player run treats it as a
 * MediaSessionStub that runs an indexed task on the player.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class IndexedItemTask implements MediaSessionImpl.RemoteControllerTask, MediaSessionStub.ControllerPlayerTask {
    public final Object itemOrStub;
    public final int index;

    public IndexedItemTask(Object itemOrStub, int index) {
        this.itemOrStub = itemOrStub;
        this.index = index;
    }

    @Override
    public final void run(MediaSession.ControllerCb callback, int seq) {
        MediaSessionImpl.PlayerListener.sendMediaItemTransition(
                (MediaItem) itemOrStub, index, callback, seq);
    }

    @Override
    public final void run(PlayerWrapper player, MediaSession.ControllerInfo controller) {
        MediaSessionStub.runIndexedPlayerTask(
                (MediaSessionStub) itemOrStub, index, player, controller);
    }
}
