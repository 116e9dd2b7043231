/*
 * Stateless task with two fixed actions. As a ControllerTask it tells a MediaControllerImplBase
 * that a first frame was rendered. As a MediaItemsWithStartPositionPlayerTask it sets items with
 * their start index and position on a PlayerWrapper. Both shared instances behave alike.
 */
package androidx.media3.session;

public final class PlaybackUpdateTask implements MediaControllerStub.ControllerTask, MediaSessionStub.MediaItemsWithStartPositionPlayerTask {
    public static final PlaybackUpdateTask RENDERED_FIRST_FRAME = new PlaybackUpdateTask();
    public static final PlaybackUpdateTask SET_MEDIA_ITEMS = new PlaybackUpdateTask();

    @Override
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        mediaControllerImplBase.onRenderedFirstFrame();
    }

    @Override
    public final void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }
}
