// Stand-in for the CSJ (Pangle) ad SDK, which is not served: no ad ever fills.
package com.bytedance.sdk.openadsdk.mediation.manager;

import com.bykv.vk.openvk.api.proto.ValueSet;

public interface MediationManager {
    Object mtool(int id, ValueSet values);
}
