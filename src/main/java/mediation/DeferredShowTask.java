/*
 * Runnable that defers a splash show: when run it calls the loader's showAd with the captured
 * context, slot type and forced flag, then reports an event under this class's name.
 */
package mediation;

import android.content.Context;

public final class DeferredShowTask implements Runnable {
    public final SplashAdLoader loader;
    public final Context context;
    public final int slotType;
    public final boolean isForced;

    public DeferredShowTask(SplashAdLoader loader, Context context, int slotType, boolean isForced) {
        this.loader = loader;
        this.context = context;
        this.slotType = slotType;
        this.isForced = isForced;
    }

    @Override
    public void run() {
        loader.showAd(context, slotType, isForced);
        EventReporter.report(DeferredShowTask.class.getName(), context);
    }
}
