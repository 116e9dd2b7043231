/*
 * Pairs an object with a boolean for two uses. accept casts the object to AudioAttributes and
 * applies both values to a PlayerWrapper. run casts it to MediaItem and returns the result of
 * MediaSessionStub.setMediaItemWithFlag for the given session, controller and sequence number.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

public final class ItemFlagTask implements MediaSessionStub.SessionTask, Consumer {
    public final Object value;
    public final boolean flag;

    public ItemFlagTask(Object obj, boolean flag) {
        this.value = obj;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        MediaSessionStub.setAudioAttributesOnPlayer((AudioAttributes) this.value, this.flag, (PlayerWrapper) obj);
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.setMediaItemWithFlag((MediaItem) this.value, this.flag, mediaSessionImpl, controllerInfo, i);
    }
}
