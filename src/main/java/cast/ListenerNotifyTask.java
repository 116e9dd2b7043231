/*
 * Passes the stored index to the owner's listener through onStatusCode. owner.listener is read
 * when the task runs, not when it is created.
 */
package cast;

public final class ListenerNotifyTask implements Runnable {
    public final CastConnection owner;
    public final int index;

    @Override
    public final void run() {
        CastConnection owner = this.owner;
        owner.listener.onStatusCode(this.index);
    }

    public ListenerNotifyTask(CastConnection owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
