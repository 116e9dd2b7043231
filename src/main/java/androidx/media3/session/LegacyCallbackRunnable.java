/*
 * Runnable for two deferred calls on the legacy path. Kind 0 hands an l_2 value and a
 * MediaBrowserServiceCompat.Result to MediaLibraryServiceLegacyStub.sendResultWhenDone. Any other
 * kind hands a PlayerWrapper to MediaSessionLegacyStub.updateLegacyPlayer.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class LegacyCallbackRunnable implements Runnable {
    // Selects the call done by run.
    public final int kind;
    public final Object target;
    /**
     * Must match kind: a Result for kind 0 and a PlayerWrapper otherwise, or run throws
     * ClassCastException.
     */
    public final Object argument;

    public LegacyCallbackRunnable(Object obj, Object argument, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaLibraryServiceLegacyStub.sendResultWhenDone((com.google.common.util.concurrent.l_2) this.target, (MediaBrowserServiceCompat.Result) this.argument);
                return;
            default:
                MediaSessionLegacyStub.updateLegacyPlayer((MediaSessionLegacyStub) this.target, (PlayerWrapper) this.argument);
                return;
        }
    }
}
