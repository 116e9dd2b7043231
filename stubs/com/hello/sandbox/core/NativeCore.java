// Stand-in for the sandbox engine's native part (com.hello.sandbox.core.NativeCore): it only keeps
// the dex2oat switch; nothing native runs here.
package com.hello.sandbox.core;

public class NativeCore {
    private static volatile boolean sDex2oatEnabled = false;

    public static void setIsDex2oatEnabled(boolean enabled) {
        sDex2oatEnabled = enabled;
    }

    public static boolean isDex2oatEnabled() {
        return sDex2oatEnabled;
    }
}
