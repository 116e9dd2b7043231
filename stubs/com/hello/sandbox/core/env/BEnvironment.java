// Stand-in for the sandbox engine's file layout (com.hello.sandbox.core.env.BEnvironment): the
// directories of a package installed in the sandbox, under the app's files dir.
package com.hello.sandbox.core.env;

import com.hello.sandbox.SandBoxCore;

import java.io.File;

public class BEnvironment {
    public static File getSandBoxDir() {
        return new File(SandBoxCore.getContext().getFilesDir(), "sandbox");
    }

    public static File getUserListFile(int userId) {
        return new File(getSandBoxDir(), "user_" + userId + ".list");
    }

    public static File getAppDir(String packageName) {
        return new File(new File(getSandBoxDir(), "app"), packageName);
    }

    /** The APK the package was installed from. */
    public static File getBaseApkDir(String packageName) {
        String sourceDir = SandBoxCore.get().getSourceDir(packageName);
        return sourceDir != null ? new File(sourceDir) : new File(getAppDir(packageName), "base.apk");
    }

    public static File getDataDir(String packageName, int userId) {
        return new File(new File(new File(getSandBoxDir(), "data"), String.valueOf(userId)), packageName);
    }
}
