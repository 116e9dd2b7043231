/*
 * Carries one AudioAttributes value to two kinds of receiver. invoke passes it to a local
 * Player.Listener through MediaControllerImplBase, and run passes it to a remote controller
 * callback together with its sequence number.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class AudioAttributesNotifier implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask {
    public final AudioAttributes attr;

    public AudioAttributesNotifier(AudioAttributes attr) {
        this.attr = attr;
    }

    @Override
    public final void invoke(Object obj) {
        MediaControllerImplBase.notifyAudioAttributesChanged(attr, (Player.Listener) obj);
    }

    @Override
    public final void run(MediaSession.ControllerCb callback, int seq) {
        MediaSessionImpl.PlayerListener.sendAudioAttributes(attr, callback, seq);
    }
}
