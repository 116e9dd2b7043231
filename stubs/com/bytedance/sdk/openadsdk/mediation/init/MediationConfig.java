// Stand-in for the CSJ (Pangle) ad SDK, which is not served: no ad ever fills.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public final class MediationConfig {
    private final JSONObject localConfig;

    private MediationConfig(JSONObject localConfig) {
        this.localConfig = localConfig;
    }

    public JSONObject getCustomLocalConfig() {
        return localConfig;
    }

    public static final class Builder {
        private JSONObject localConfig;

        /**
         * The flag is ignored in this stub, while the SDK's builder keeps it in the config.
         */
        public Builder setOpenAdnTest(boolean open) {
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject config) {
            this.localConfig = config;
            return this;
        }

        /**
         * The segment info is ignored in this stub, while the SDK's builder keeps it in the
         * config.
         */
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment info) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(localConfig);
        }
    }
}
