// Stand-in for the sandbox engine's app lifecycle callback (com.hello.sandbox.app.configuration):
// SandBoxCore calls it around the launch of a package installed in the sandbox.
package com.hello.sandbox.app.configuration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class AppLifecycleCallback {
    public void beforeCreateApplication(String packageName, String processName, Context context, int userId) {
    }

    public void beforeApplicationOnCreate(String packageName, String processName, Application application, int userId) {
    }

    public void afterApplicationOnCreate(String packageName, String processName, Application application, int userId) {
    }

    public void onBindApplicationError(String packageName, String processName, Throwable throwable) {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
