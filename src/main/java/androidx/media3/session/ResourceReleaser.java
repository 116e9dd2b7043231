/*
 * Runnable that releases one resource when it runs. Kind 0 releases a MediaControllerImplBase,
 * kind 1 releases a MediaSessionImpl, and any other kind quits a HandlerThread, which stops its
 * looper.
 */
package androidx.media3.session;

import android.os.HandlerThread;

public final class ResourceReleaser implements Runnable {
    // Selects which resource run releases.
    public final int kind;
    /**
     * Must have the type kind expects, or run throws ClassCastException.
     */
    public final Object target;

    public ResourceReleaser(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.releaseInternal((MediaControllerImplBase) this.target);
                return;
            case 1:
                MediaSessionImpl.releaseSessionInternal((MediaSessionImpl) this.target);
                return;
            default:
                ((HandlerThread) this.target).quit();
                return;
        }
    }
}
