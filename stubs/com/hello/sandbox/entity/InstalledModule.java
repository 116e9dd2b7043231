// Stand-in for the sandbox engine's Xposed module record (com.hello.sandbox.entity).
package com.hello.sandbox.entity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public class InstalledModule {
    public String name;
    public String desc;
    public String packageName;
    public PackageInfo packageInfo;
    public ApplicationInfo application;
    public boolean enable;
}
