// Stand-in for the CSJ (Pangle) ad SDK, which is not served: no ad ever fills.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTFeedAd extends TTNativeAd {
    MediationBaseManager getMediationManager();

    TTAdDislike getDislikeDialog(Activity activity);

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();
}
