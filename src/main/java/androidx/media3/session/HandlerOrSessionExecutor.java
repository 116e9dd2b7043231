/*
 * Executor over two kinds of target. Kind 0 passes each runnable to
 * MediaLibrarySessionImpl.runOnApplicationHandler. Any other kind posts it to an Android Handler,
 * so it runs later on that handler's looper thread rather than inline.
 */
package androidx.media3.session;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerOrSessionExecutor implements Executor {
    // Selects how execute hands over the runnable.
    public final int kind;
    public final Object target;

    public HandlerOrSessionExecutor(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                MediaLibrarySessionImpl.runOnApplicationHandler((MediaLibrarySessionImpl) this.target, runnable);
                return;
            default:
                ((Handler) this.target).post(runnable);
                return;
        }
    }
}
