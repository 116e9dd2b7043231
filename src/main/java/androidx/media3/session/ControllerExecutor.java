/*
 * Executor that routes each runnable to one of two owners, chosen by kind when it is built. Kind 0
 * hands it to a MediaControllerHolder, and any other kind to
 * MediaLibrarySessionImpl.runOnApplicationHandler.
 */
package androidx.media3.session;

import java.util.concurrent.Executor;

public final class ControllerExecutor implements Executor {
    // Selects how execute hands over the runnable.
    public final int kind;
    /**
     * target must match kind: a MediaControllerHolder for kind 0, a MediaLibrarySessionImpl
     * otherwise, or execute throws ClassCastException.
     */
    public final Object target;

    public ControllerExecutor(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                MediaControllerHolder.executeOnHolder((MediaControllerHolder) this.target, runnable);
                return;
            default:
                MediaLibrarySessionImpl.runOnApplicationHandler((MediaLibrarySessionImpl) this.target, runnable);
                return;
        }
    }
}
