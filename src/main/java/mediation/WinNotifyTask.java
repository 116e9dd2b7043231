/*
 * Runnable that sends the holder's win notification with its current cpm truncated to an int, so
 * 12.9 becomes 12.
 */
package mediation;

public final class WinNotifyTask implements Runnable {
    public final AdUnit holder;

    public WinNotifyTask(AdUnit holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.winNotifier.sendWinNotification((int) holder.getCpm());
    }
}
