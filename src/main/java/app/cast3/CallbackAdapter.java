/*
 * Passes display attach and detach events to the controller held here, calling
 * DisplayController.updateDetached with false on attach and true on detach.
 */
package app.cast3;

public final class CallbackAdapter implements DisplayEvents {
    public final DisplayController controller;

    public CallbackAdapter(DisplayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDisplayAttached() {
        DisplayController.updateDetached(this.controller, false);
    }

    @Override
    public final void onDisplayDetached() {
        DisplayController.updateDetached(this.controller, true);
    }
}
