/*
 * Runnable that holds a receiver and an argument for one of two deferred calls. Kind 0 stores a
 * MediaController on its MediaControllerHolder through
 * MediaController.Builder.setControllerOnHolder. Any other kind runs a ControllerTask against a
 * MediaControllerImplBase through MediaControllerStub.runControllerTask.
 */
package androidx.media3.session;

public final class ControllerSetupRunnable implements Runnable {
    // Selects the call done by run.
    public final int kind;
    public final Object target;
    public final Object argument;

    public ControllerSetupRunnable(Object obj, Object argument, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaController.Builder.setControllerOnHolder((MediaControllerHolder) this.target, (MediaController) this.argument);
                return;
            default:
                MediaControllerStub.runControllerTask((MediaControllerImplBase) this.target, (MediaControllerStub.ControllerTask) this.argument);
                return;
        }
    }
}
