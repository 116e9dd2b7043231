/*
 * Callable that reads the loader's current splashAd when invoked and asks it for the zoom-out
 * bitmap. The bitmap is discarded and null is always returned.
 */
package mediation;

import com.qq.e.ads.splash.SplashAD;

import java.util.concurrent.Callable;

public final class SplashZoomCallable implements Callable<Object> {
    public final SplashAdLoader owner;

    public SplashZoomCallable(SplashAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        SplashAD splashAd = owner.splashAd;
        if (splashAd != null) {
            splashAd.getZoomOutBitmap();
        }
        return null;
    }
}
