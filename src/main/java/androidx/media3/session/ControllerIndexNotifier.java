/*
 * ListenerSet event that reports one int value for a given controller to each Player.Listener it
 * is invoked for. Kind 0 calls MediaControllerImplBase.notifyIndexChange and any other kind calls
 * notifyIndexUpdate.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ControllerIndexNotifier implements ListenerSet.Event {
    // Selects the call done by invoke.
    public final int kind;
    public final MediaControllerImplBase controller;
    /**
     * Passed unchanged to whichever helper kind selects, so every listener reached by one event
     * gets the same number.
     */
    public final int value;

    public ControllerIndexNotifier(MediaControllerImplBase mediaControllerImplBase, int value, int kind) {
        this.kind = kind;
        this.controller = mediaControllerImplBase;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        MediaControllerImplBase mediaControllerImplBase = this.controller;
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.notifyIndexChange(mediaControllerImplBase, this.value, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplBase.notifyIndexUpdate(mediaControllerImplBase, this.value, (Player.Listener) obj);
                return;
        }
    }
}
