// Stand-in for the CSJ (Pangle) ad SDK, which is not served: no ad ever fills.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot {
    private final Map<String, Object> extras;

    private MediationAdSlot(Map<String, Object> extras) {
        this.extras = extras;
    }

    public Map<String, Object> getExtraObject() {
        return extras;
    }

    public static final class Builder {
        private final Map<String, Object> extras = new HashMap<>();

        /**
         * The flag is ignored in this stub, while the SDK's builder keeps it on the slot it
         * builds.
         */
        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            extras.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(extras);
        }
    }
}
