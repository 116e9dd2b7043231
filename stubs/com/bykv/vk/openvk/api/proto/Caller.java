// Stand-in for the CSJ (Pangle) ad SDK, which is not served: no ad ever fills.
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int id, ValueSet values, Class<T> type);
}
