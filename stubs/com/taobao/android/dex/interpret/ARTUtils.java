// Stand-in for the ART helper the sandbox engine ships (com.taobao.android.dex.interpret.ARTUtils,
// R8 names a/b): before Pie it turns dex verification at load time on or off. It keeps the switch.
package com.taobao.android.dex.interpret;

import android.content.Context;

public class ARTUtils {
    private static volatile boolean sEnabled;
    private static volatile boolean sInitialized;

    public static boolean a(Context context) {
        sInitialized = context != null;
        return sInitialized;
    }

    public static boolean b(boolean enabled) {
        sEnabled = enabled;
        return sInitialized;
    }
}
