/*
 * Holds one int and delivers it either to a PlayerWrapper, as a Consumer, or to a remote
 * controller callback with its sequence number through PlayerListener.sendIntValue.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class IndexTask implements MediaSessionImpl.RemoteControllerTask, Consumer {
    public final int value;

    public IndexTask(int i) {
        this.value = i;
    }

    @Override
    public void accept(Object obj) {
        MediaSessionStub.setValueOnPlayer(this.value, (PlayerWrapper) obj);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.sendIntValue(this.value, controllerCb, i);
    }
}
