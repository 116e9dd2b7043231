/*
 * Two no-argument callbacks, one for a display being attached and one for it being detached.
 */
package app.cast3;

public interface DisplayEvents {
    void onDisplayAttached();
    void onDisplayDetached();
}
