/*
 * When run, logs that the session's transfer of the recorded type has timed out, then finishes the
 * session with code 101.
 */
package app.cast3;

public final class TimeoutTask implements Runnable {
    public final SessionTransfer session;

    public TimeoutTask(SessionTransfer session) {
        this.session = session;
    }

    @Override
    public final void run() {
        SessionTransfer.LOGGER.e("transfer with type = %d has timed out", this.session.transferType);
        this.session.finish(101);
    }
}
