/*
 * Shows the loader's splash ad into a given container after emptying it, so earlier views don't
 * remain alongside the ad.
 */
package mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public final class ViewMeasureTask implements Runnable {
    public final SplashAdLoader owner;
    public final ViewGroup container;

    public ViewMeasureTask(SplashAdLoader owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        SplashAdLoader loader = owner;
        // Without an ad or a container there is nothing to show, so the task does nothing.
        if (loader.splashAd == null || container == null) {
            return;
        }

        container.removeAllViews();

        Context context = container.getContext();
        // A non-Activity context has no content view to borrow, so the ad is shown into the
        // container as it stands.
        if (!(context instanceof Activity)) {
            loader.showInContainer(container);
            return;
        }

        // A detached container is attached invisibly to the activity content while the ad is shown into it
        ViewGroup overlay = null;
        if (container.getParent() == null) {
            overlay = ((Activity) context).findViewById(android.R.id.content);
            if (overlay != null) {
                container.setAlpha(0f);
                overlay.addView(container);
            }
        }
        loader.showInContainer(container);
        // Only a container attached here is detached again and made visible; one that already had
        // a parent stays where it was.
        if (overlay != null) {
            overlay.removeView(container);
            container.setAlpha(1f);
        }
    }
}
