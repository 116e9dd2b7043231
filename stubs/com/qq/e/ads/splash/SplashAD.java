// Stand-in for the Tencent GDT ad SDK, which is not served: no ad ever fills.
package com.qq.e.ads.splash;

import android.graphics.Bitmap;

/**
 * A splash that never receives an ad, so there is nothing to zoom out.
 */
public class SplashAD {

    public Bitmap getZoomOutBitmap() {
        return null;
    }
}
