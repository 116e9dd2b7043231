// Stand-in for the sandbox engine's per-process app thread (com.hello.sandbox.app.BActivityThread):
// the virtual user of the package SandBoxCore is launching.
package com.hello.sandbox.app;

public class BActivityThread {
    private static volatile int sUserId = 0;

    public static int getUserId() {
        return sUserId;
    }

    public static void setUserId(int userId) {
        sUserId = userId;
    }
}
