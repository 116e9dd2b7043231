/*
 * Shared tasks that act on a player or a controller. As a Consumer, each kind picks one
 * PlayerWrapper call. As a ControllerTask, every instance hands the controller to
 * MediaControllerStub.runOnController, whatever its kind.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class PlayerCommandDispatcher implements MediaControllerStub.ControllerTask, Consumer {
    public static final PlayerCommandDispatcher CONTROLLER_TASK = new PlayerCommandDispatcher(0);
    public static final PlayerCommandDispatcher PLAYER_COMMAND = new PlayerCommandDispatcher(1);
    public static final PlayerCommandDispatcher SEEK_BACK = new PlayerCommandDispatcher(2);
    public static final PlayerCommandDispatcher SEEK_TO_NEXT = new PlayerCommandDispatcher(3);
    public static final PlayerCommandDispatcher STOP = new PlayerCommandDispatcher(4);
    // Selects the player call done by accept.
    public final int kind;

    public PlayerCommandDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 1 runs MediaSessionStub.runPlayerCommand, 2 seeks back and 3 seeks to the next
        // item. Kind 4, or any kind not listed, stops the player.
        switch (this.kind) {
            case 1:
                MediaSessionStub.runPlayerCommand((PlayerWrapper) obj);
                return;
            case 2:
                ((PlayerWrapper) obj).seekBack();
                return;
            case 3:
                ((PlayerWrapper) obj).seekToNext();
                return;
            default:
                ((PlayerWrapper) obj).stop();
                return;
        }
    }

    @Override
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.runOnController(mediaControllerImplBase);
    }
}
