// Stand-in for the sandbox engine's package manager (com.hello.sandbox.fake.frameworks): answers
// for the packages installed into the sandbox per user.
package com.hello.sandbox.fake.frameworks;

import android.content.pm.PackageInfo;

import com.hello.sandbox.SandBoxCore;

public class BPackageManager {
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        if (packageName == null || !SandBoxCore.get().isInstalled(packageName, userId)) {
            return null;
        }
        return SandBoxCore.get().loadPackageInfo(packageName, flags);
    }
}
