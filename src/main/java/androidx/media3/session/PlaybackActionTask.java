/*
 * Stateless task that implements four callback interfaces, each with one fixed action. accept
 * seeks a PlayerWrapper forward, and the callback run reports a rendered first frame with its
 * sequence number. The two player runs set media items, either as a list for a controller or with
 * a start index and position.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

import java.util.List;

public final class PlaybackActionTask implements MediaSessionImpl.RemoteControllerTask, MediaSessionStub.MediaItemPlayerTask, Consumer, MediaSessionStub.MediaItemsWithStartPositionPlayerTask {
    /**
     * None of the four shared instances has fields, so they all behave alike. The interface a
     * caller goes through decides the action, not the constant picked.
     */
    public static final PlaybackActionTask SEEK_FORWARD = new PlaybackActionTask();
    public static final PlaybackActionTask RENDERED_FIRST_FRAME = new PlaybackActionTask();
    public static final PlaybackActionTask MEDIA_ITEM_TASK = new PlaybackActionTask();
    public static final PlaybackActionTask SET_MEDIA_ITEMS = new PlaybackActionTask();

    @Override
    public final void accept(Object obj) {
        ((PlayerWrapper) obj).seekForward();
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        controllerCb.onRenderedFirstFrame(i);
    }

    @Override
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.setMediaItemsOnPlayer(playerWrapper, controllerInfo, list);
    }

    @Override
    public final void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }
}
