/*
 * Executor bound to one session that decides by kind where each runnable goes. Kind 0 uses
 * MediaLibrarySessionImpl.runOnApplicationHandler, and any other kind uses
 * MediaSessionImpl.executeOnSession.
 */
package androidx.media3.session;

import java.util.concurrent.Executor;

public final class SessionExecutor implements Executor {
    // Selects how execute hands over the runnable.
    public final int kind;
    public final Object session;

    /**
     * For kind 0 the session passed in must be a MediaLibrarySessionImpl, because execute casts to
     * it.
     */
    public SessionExecutor(MediaSessionImpl mediaSessionImpl, int i) {
        this.kind = i;
        this.session = mediaSessionImpl;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                MediaLibrarySessionImpl.runOnApplicationHandler((MediaLibrarySessionImpl) this.session, runnable);
                return;
            default:
                MediaSessionImpl.executeOnSession((MediaSessionImpl) this.session, runnable);
                return;
        }
    }
}
