/*
 * Runnable that calls the owner's initialize with the stored config, so the init step can be
 * handed to any executor or handler.
 */
package mediation;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;

public final class MediationInitTask implements Runnable {
    public final MediationInitializer owner;
    public final MediationInitConfig config;

    public MediationInitTask(MediationInitializer owner, MediationInitConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        owner.initialize(config);
    }
}
