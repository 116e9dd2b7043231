// Stand-in for AGConnect remote config values (com.huawei.agconnect.remoteconfig).
package com.huawei.agconnect.remoteconfig;

import java.util.Map;

public class ConfigValues {
    final Map<String, String> values;

    ConfigValues(Map<String, String> values) {
        this.values = values;
    }
}
