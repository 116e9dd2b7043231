/*
 * Runnable that releases one MediaController when it runs, so the release can be posted to a
 * thread or executor.
 */
package androidx.media3.session;

public final class ControllerReleaser implements Runnable {
    // Selects the call done by run.
    public final int kind;
    public final MediaController controller;

    public ControllerReleaser(MediaController mediaController, int i) {
        this.kind = i;
        this.controller = mediaController;
    }

    @Override
    public final void run() {
        // Every kind reaches the default branch, so the value of kind does not change what run
        // does.
        switch (this.kind) {
            default:
                this.controller.release();
                return;
        }
    }
}
