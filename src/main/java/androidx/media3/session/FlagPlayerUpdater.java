/*
 * Consumer that applies one stored boolean to each PlayerWrapper it receives. Kind 0 calls
 * MediaSessionStub.setFlagOnPlayer and any other kind calls applyFlagToPlayer, each given the flag
 * first and the player second.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class FlagPlayerUpdater implements Consumer {
    // Selects the call done by accept.
    public final int kind;
    public final boolean flag;

    public FlagPlayerUpdater(boolean flag, int i) {
        this.kind = i;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                MediaSessionStub.setFlagOnPlayer(this.flag, (PlayerWrapper) obj);
                return;
            default:
                MediaSessionStub.applyFlagToPlayer(this.flag, (PlayerWrapper) obj);
                return;
        }
    }
}
