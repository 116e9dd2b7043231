/*
 * Handler.Callback that delivers each Message to a FlushCommandQueueHandler handler for kind 0 or
 * to a ControllerCompatCallback handler otherwise, returning that handler's boolean as the
 * Handler's answer to whether the message was handled.
 */
package androidx.media3.session;

import android.os.Handler;
import android.os.Message;

public final class t2_2 implements Handler.Callback {
    public final int a;
    public final Object b;

    public t2_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    public final boolean handleMessage(Message message) {
        switch (this.a) {
            case 0:
                return MediaControllerImplBase.FlushCommandQueueHandler.a((MediaControllerImplBase.FlushCommandQueueHandler) this.b, message);
            default:
                return MediaControllerImplLegacy.ControllerCompatCallback.a((MediaControllerImplLegacy.ControllerCompatCallback) this.b, message);
        }
    }
}
