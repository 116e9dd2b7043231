/*
 * Relays banner SDK callbacks into the mediation layer through one shared slot. The first load
 * outcome, success or failure, is reported once to the loader's callback. Later exposure, click,
 * leave-app and close events are forwarded to the slot's ad object as numeric call codes.
 */
package mediation;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public final class BannerAdListener implements UnifiedBannerADListener {
    public final BannerLoader.BannerSlot slot;

    public BannerAdListener(BannerLoader.BannerSlot slot) {
        this.slot = slot;
    }

    @Override
    public void onADReceive() {
        // The loaded flag is shared with onNoAD, so whichever of the two fires first reports and
        // the other returns here.
        if (slot.loaded) {
            return;
        }
        slot.loaded = true;
        if (slot.bannerView != null) {
            if (slot.loader.callback.isClientBidding()) {
                int ecpm = slot.bannerView.getECPM();
                // A zero or negative eCPM is stored as 0.0: -1 gives 0.0, while 350 gives 350.
                slot.setCpm(ecpm > 0 ? ecpm : 0.0);
            } else if (slot.loader.callback.isMultiBidding()) {
                slot.setCpmLevel(slot.bannerView.getECPMLevel());
            }
        }
        // Success is reported even when bannerView is null, just without a price set.
        slot.loader.callback.notifyAdSuccess(slot, slot.mGMAd);
    }

    @Override
    public void onADExposure() {
        Caller ad = slot.mGMAd;
        if (ad != null) {
            ad.call(1008, null, Void.class);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (slot.loaded) {
            return;
        }
        slot.loaded = true;
        int code = -1;
        if (error != null) {
            code = error.getErrorCode();
        }
        // A null error gives code -1 and a fixed fallback message.
        String msg = error != null ? error.getErrorMsg() : "位置错误";
        slot.loader.callback.notifyAdFailed(code, msg);
    }

    @Override
    public void onADClicked() {
        Caller ad = slot.mGMAd;
        if (ad != null) {
            ad.call(1009, null, Void.class);
        }
    }

    @Override
    public void onADLeftApplication() {
        Caller ad = slot.mGMAd;
        if (ad != null) {
            ad.call(1016, null, Void.class);
        }
    }

    @Override
    public void onADClosed() {
        Caller ad = slot.mGMAd;
        if (ad != null) {
            ad.call(1014, null, Void.class);
        }
    }
}
