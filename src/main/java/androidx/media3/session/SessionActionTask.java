/*
 * Holds a target and an argument that each interface reads as different types. accept passes a
 * String to a MediaBrowser.Listener through MediaBrowserImplLegacy$2. The session run returns the
 * result of setting a Rating for a media id. The binder run sets a media item or a video surface
 * through a controller.
 */
package androidx.media3.session;

import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;

public final class SessionActionTask implements Consumer, MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.SessionTask {
    // Selects the call done by run.
    public final int kind;
    public final Object target;
    public final Object argument;

    public SessionActionTask(Object obj, Object argument, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = argument;
    }

    /**
     * Builds the rating form that the session run uses, with kind fixed at 3. argument holds the
     * media id String and target holds the Rating.
     */
    public SessionActionTask(String str, Rating rating) {
        this.kind = 3;
        this.argument = str;
        this.target = rating;
    }

    @Override
    public final void accept(Object obj) {
        MediaBrowserImplLegacy$2.notifyBrowserListener((MediaBrowserImplLegacy$2) this.target, (String) this.argument, (MediaBrowser.Listener) obj);
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.setRatingForMediaId((String) this.argument, (Rating) this.target, mediaSessionImpl, controllerInfo, i);
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) {
        // Kind 1 sends a MediaItem; any other kind passes argument on as a Surface. Both use
        // target as the MediaControllerImplBase.
        switch (this.kind) {
            case 1:
                MediaControllerImplBase.invokeSetMediaItem((MediaControllerImplBase) this.target, (MediaItem) this.argument, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.invokeSetVideoSurface((MediaControllerImplBase) this.target, (Surface) this.argument, iMediaSession, i);
                return;
        }
    }
}
