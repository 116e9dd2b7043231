/*
 * Runnable that holds a receiver and one argument until some thread runs it. Kind 0 passes a
 * MediaController to its MediaControllerHolder through acceptController. Any other kind passes an
 * o_2 argument to MediaSessionImpl.handleFuture together with the session.
 */
package androidx.media3.session;

public final class ControllerFutureRunnable implements Runnable {
    // Selects the call done by run.
    public final int kind;
    public final Object target;
    public final Object argument;

    public ControllerFutureRunnable(Object obj, Object argument, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaControllerHolder.acceptController((MediaControllerHolder) this.target, (MediaController) this.argument);
                return;
            default:
                MediaSessionImpl.handleFuture((MediaSessionImpl) this.target, (com.google.common.util.concurrent.o_2) this.argument);
                return;
        }
    }
}
