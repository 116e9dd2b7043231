/*
 * Wraps one Player.Commands set and hands it on unchanged, either to a local
 * MediaControllerImplBase through the ControllerTask run, or to a remote controller callback with
 * its sequence number.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class CommandsUpdater implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final Player.Commands commands;

    public CommandsUpdater(Player.Commands commands) {
        this.commands = commands;
    }

    @Override
    public final void run(MediaControllerImplBase controller) {
        MediaControllerStub.applyAvailableCommands(commands, controller);
    }

    @Override
    public final void run(MediaSession.ControllerCb callback, int seq) {
        MediaSessionImpl.sendAvailableCommands(commands, callback, seq);
    }
}
