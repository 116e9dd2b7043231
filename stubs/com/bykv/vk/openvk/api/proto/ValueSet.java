// Stand-in for the CSJ (Pangle) ad SDK, which is not served: no ad ever fills.
package com.bykv.vk.openvk.api.proto;

import java.util.HashMap;
import java.util.Map;

public final class ValueSet {
    private final Map<Integer, Object> values;

    public ValueSet(Map<Integer, Object> values) {
        this.values = new HashMap<>(values);
    }

    public Object objectValue(int key) {
        return values.get(key);
    }
}
