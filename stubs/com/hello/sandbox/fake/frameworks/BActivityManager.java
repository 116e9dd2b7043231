// Stand-in for the sandbox engine's activity manager (com.hello.sandbox.fake.frameworks): a
// package installed in the sandbox is started through the device's launch intent for it.
package com.hello.sandbox.fake.frameworks;

import android.content.Intent;

import com.hello.sandbox.SandBoxCore;

public class BActivityManager {
    /** Calls the app lifecycle callbacks of the package the intent names. */
    public void initProcessAndBindApplication(Intent intent, int userId) {
        SandBoxCore.get().bindApplication(packageOf(intent), userId);
    }

    /** The device's launch intent for the package, or null when it has none or is not installed for userId. */
    public Intent generateLauncherIntent(Intent intent, int userId) {
        String packageName = packageOf(intent);
        if (packageName == null || !SandBoxCore.get().isInstalled(packageName, userId)) {
            return null;
        }
        Intent launch = SandBoxCore.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return launch;
    }

    public void startActivity(Intent intent, int userId) {
        SandBoxCore.get().launchApk(packageOf(intent), userId);
    }

    private static String packageOf(Intent intent) {
        if (intent.getPackage() != null) {
            return intent.getPackage();
        }
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : null;
    }
}
