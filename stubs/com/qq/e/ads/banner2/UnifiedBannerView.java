// Stand-in for the Tencent GDT ad SDK, which is not served: no ad ever fills.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner that never receives an ad, so it has no price.
 */
public class UnifiedBannerView extends FrameLayout {

    public UnifiedBannerView(Context context) {
        super(context);
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }
}
