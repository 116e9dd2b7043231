// Stand-in for the sandbox engine's install result (com.hello.sandbox.entity).
package com.hello.sandbox.entity;

public class InstallResult {
    public boolean success;
    public String packageName;
    public String msg;

    public static InstallResult ok(String packageName) {
        InstallResult result = new InstallResult();
        result.success = true;
        result.packageName = packageName;
        return result;
    }

    public static InstallResult fail(String msg) {
        InstallResult result = new InstallResult();
        result.success = false;
        result.msg = msg;
        return result;
    }
}
