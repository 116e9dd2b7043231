/*
 * Defers a disconnect notification: run passes the stored int to the session listener's
 * onApplicationDisconnected, reaching it through holder.session at the moment run executes rather
 * than at construction.
 */
package app.cast2;

public final class StatusRunnable implements Runnable {
    public final CastSessionHolder holder;
    public final int position;

    @Override
    public final void run() {
        this.holder.session.listener.onApplicationDisconnected(this.position);
    }

    public StatusRunnable(CastSessionHolder castSessionHolder, int position) {
        this.holder = castSessionHolder;
        this.position = position;
    }
}
