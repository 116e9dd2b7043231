/*
 * Runnable that holds four untyped values for one of three deferred calls chosen by kind. Kind 0
 * has MediaNotificationManager send a custom command, named by a String with a Bundle, to a
 * MediaController. Kind 1 passes o_2, Consumer and l_2 values to handleFutureResult. Any other
 * kind connects a controller through MediaSessionStub.connectController.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

public final class SessionCommandRunnable implements Runnable {
    // Selects the call done by run.
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object detail;
    public final Object extra;

    /**
     * Each of owner, argument, detail and extra must have the type that its kind's call casts to,
     * or run throws ClassCastException.
     */
    public SessionCommandRunnable(Object owner, Object argument, Object detail, Object extra, int i) {
        this.kind = i;
        this.owner = owner;
        this.argument = argument;
        this.detail = detail;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaNotificationManager.sendCustomCommand((MediaNotificationManager) this.owner, (MediaController) this.argument, (String) this.detail, (Bundle) this.extra);
                return;
            case 1:
                MediaSessionStub.handleFutureResult((MediaSessionImpl) this.owner, (com.google.common.util.concurrent.o_2) this.argument, (Consumer) this.detail, (com.google.common.util.concurrent.l_2) this.extra);
                return;
            default:
                MediaSessionStub.connectController((MediaSessionStub) this.owner, (MediaSession.ControllerInfo) this.argument, (MediaSessionImpl) this.detail, (IMediaController) this.extra);
                return;
        }
    }
}
