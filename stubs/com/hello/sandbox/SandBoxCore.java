// Stand-in for the sandbox engine (com.hello.sandbox.SandBoxCore), which runs other apps' APKs in
// processes of its own and can't run here. This one keeps, per user, the list of packages installed
// into the sandbox (files/sandbox/user_<id>.list, one "package<TAB>apk path" a line), installs from an
// APK path or a package the device's PackageManager knows, launches a package by starting the
// device's launch intent for it, and calls the registered AppLifecycleCallbacks around a launch.
package com.hello.sandbox;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.hello.sandbox.app.BActivityThread;
import com.hello.sandbox.app.configuration.AppLifecycleCallback;
import com.hello.sandbox.core.env.BEnvironment;
import com.hello.sandbox.entity.BUserInfo;
import com.hello.sandbox.entity.InstallResult;
import com.hello.sandbox.entity.InstalledModule;
import com.hello.sandbox.fake.frameworks.BActivityManager;
import com.hello.sandbox.fake.frameworks.BPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

import app.download.SandBoxConfig;

public class SandBoxCore {
    private static final SandBoxCore sCore = new SandBoxCore();
    private static final BActivityManager sActivityManager = new BActivityManager();
    private static final BPackageManager sPackageManager = new BPackageManager();
    /** The user whose list holds the installed Xposed modules. */
    private static final int XP_MODULE_USER = -1;

    private Context mContext;
    private final List<AppLifecycleCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public static SandBoxCore get() {
        return sCore;
    }

    public static Context getContext() {
        return sCore.mContext;
    }

    public static PackageManager getPackageManager() {
        return getContext().getPackageManager();
    }

    public static boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    public static BActivityManager getBActivityManager() {
        return sActivityManager;
    }

    public static BPackageManager getBPackageManager() {
        return sPackageManager;
    }

    /** Once per process start: callbacks of an earlier start are dropped. */
    public void doAttachBaseContext(Context context, SandBoxConfig config) {
        mContext = context;
        mCallbacks.clear();
    }

    public void doCreate() {
        BEnvironment.getSandBoxDir().mkdirs();
    }

    public void addAppLifecycleCallback(AppLifecycleCallback callback) {
        mCallbacks.add(callback);
    }

    /** Hosted launches post their notifications through the device's NotificationManager here. */
    public void initNotificationManager() {
    }

    public boolean isMainProcess() {
        String processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        return processName == null || processName.equals(mContext.getPackageName());
    }

    /** Launched packages run in this very process here, so the main process is also the hosting one. */
    public boolean isBlackProcess() {
        return isMainProcess();
    }

    // ---- users ------------------------------------------------------------------------------

    public synchronized List<BUserInfo> getUsers() {
        List<BUserInfo> users = new ArrayList<>();
        File[] files = BEnvironment.getSandBoxDir().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.startsWith("user_") && name.endsWith(".list")) {
                    int id = Integer.parseInt(name.substring(5, name.length() - 5));
                    if (id >= 0) {
                        users.add(new BUserInfo(id));
                    }
                }
            }
        }
        users.sort((a, b) -> Integer.compare(a.id, b.id));
        return users;
    }

    public synchronized void deleteUser(int userId) {
        for (String packageName : readList(userId).keySet()) {
            stopPackage(packageName, userId);
            deleteRecursively(BEnvironment.getDataDir(packageName, userId));
        }
        BEnvironment.getUserListFile(userId).delete();
    }

    // ---- install / query --------------------------------------------------------------------

    /** source: the path of an APK, or the name of a package the device has installed. */
    public synchronized InstallResult installPackageAsUser(String source, int userId) {
        PackageManager pm = getPackageManager();
        File apk = new File(source);
        PackageInfo info;
        String sourceDir;
        if (apk.isFile()) {
            info = archiveInfo(apk.getAbsolutePath(), 0);
            if (info == null) {
                return InstallResult.fail("not an APK: " + source);
            }
            sourceDir = apk.getAbsolutePath();
        } else {
            try {
                info = pm.getPackageInfo(source, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return InstallResult.fail("package not found: " + source);
            }
            sourceDir = info.applicationInfo != null ? info.applicationInfo.sourceDir : null;
        }
        Map<String, String> list = readList(userId);
        // Only the APK path is recorded; the APK is not copied into the sandbox as a real engine
        // does. A package installed from a file that is later deleted can then be read only if the
        // device itself has that package.
        list.put(info.packageName, sourceDir == null ? "" : sourceDir);
        writeList(userId, list);
        BEnvironment.getDataDir(info.packageName, userId).mkdirs();
        return InstallResult.ok(info.packageName);
    }

    public synchronized void uninstallPackageAsUser(String packageName, int userId) {
        Map<String, String> list = readList(userId);
        if (list.remove(packageName) != null) {
            writeList(userId, list);
        }
        stopPackage(packageName, userId);
        deleteRecursively(BEnvironment.getDataDir(packageName, userId));
    }

    public synchronized void clearPackage(String packageName, int userId) {
        stopPackage(packageName, userId);
        File dataDir = BEnvironment.getDataDir(packageName, userId);
        deleteRecursively(dataDir);
        if (isInstalled(packageName, userId)) {
            dataDir.mkdirs();
        }
    }

    /** Hosted apps run in this process here, so there is no process to stop. */
    public void stopPackage(String packageName, int userId) {
    }

    public synchronized boolean isInstalled(String packageName, int userId) {
        return readList(userId).containsKey(packageName);
    }

    /** True when the device has no such package (QQJumpHelper, HomeFrag.systemInstall ask the host this). */
    public boolean isPackageNotInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public synchronized List<ApplicationInfo> getInstalledApplications(int flags, int userId) {
        List<ApplicationInfo> apps = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(flags, userId)) {
            if (info.applicationInfo != null) {
                apps.add(info.applicationInfo);
            }
        }
        return apps;
    }

    public synchronized List<PackageInfo> getInstalledPackages(int flags, int userId) {
        List<PackageInfo> packages = new ArrayList<>();
        for (String packageName : readList(userId).keySet()) {
            PackageInfo info = loadPackageInfo(packageName, flags);
            if (info != null) {
                packages.add(info);
            }
        }
        return packages;
    }

    /** The APK path a package was installed from, in the first user that has it. */
    public synchronized String getSourceDir(String packageName) {
        for (BUserInfo user : getUsers()) {
            String path = readList(user.id).get(packageName);
            if (path != null && !path.isEmpty()) {
                return path;
            }
        }
        return null;
    }

    /** The device's PackageInfo of the package, else the one read from the APK it was installed from. */
    public PackageInfo loadPackageInfo(String packageName, int flags) {
        try {
            return getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            String path = getSourceDir(packageName);
            return path == null ? null : archiveInfo(path, flags);
        }
    }

    // ---- launch -----------------------------------------------------------------------------

    /** Starts the device's launch intent for the package; false when it is not installed for userId or fails to start. */
    public boolean launchApk(String packageName, int userId) {
        if (packageName == null || !isInstalled(packageName, userId)) {
            return false;
        }
        Intent launch = sActivityManager.generateLauncherIntent(new Intent().setPackage(packageName), userId);
        if (launch == null) {
            reportBindError(packageName, new ActivityNotFoundException("No launch activity in " + packageName));
            return false;
        }
        if (!bindApplication(packageName, userId)) {
            return false;
        }
        try {
            mContext.startActivity(launch);
            return true;
        } catch (RuntimeException e) {
            stopPackage(packageName, userId);
            reportBindError(packageName, e);
            return false;
        }
    }

    /** Calls the lifecycle callbacks of the package's application; false (and the error callback) when the package can't be read. */
    public boolean bindApplication(String packageName, int userId) {
        if (packageName == null) {
            return false;
        }
        PackageInfo info = isInstalled(packageName, userId) ? loadPackageInfo(packageName, 0) : null;
        if (info == null) {
            reportBindError(packageName, new PackageManager.NameNotFoundException(packageName));
            return false;
        }
        // All three callbacks run back to back on the caller's thread. Each gets the package name
        // in place of a process name and this app's own Application, since no hosted application
        // is created here, unlike a real engine, which creates the hosted app's Application
        // between them.
        BActivityThread.setUserId(userId);
        Application application = (Application) mContext.getApplicationContext();
        for (AppLifecycleCallback callback : mCallbacks) {
            callback.beforeCreateApplication(packageName, packageName, mContext, userId);
        }
        for (AppLifecycleCallback callback : mCallbacks) {
            callback.beforeApplicationOnCreate(packageName, packageName, application, userId);
        }
        for (AppLifecycleCallback callback : mCallbacks) {
            callback.afterApplicationOnCreate(packageName, packageName, application, userId);
        }
        return true;
    }

    private void reportBindError(String packageName, Throwable throwable) {
        for (AppLifecycleCallback callback : mCallbacks) {
            callback.onBindApplicationError(packageName, packageName, throwable);
        }
    }

    // ---- Xposed modules ---------------------------------------------------------------------

    /** An Xposed module carries assets/xposed_init. */
    public boolean isXposedModule(File apk) {
        try (ZipFile zip = new ZipFile(apk)) {
            return zip.getEntry("assets/xposed_init") != null;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized InstallResult installXPModule(String path) {
        File apk = new File(path);
        if (!apk.isFile() || !isXposedModule(apk)) {
            return InstallResult.fail("not an Xposed module: " + path);
        }
        PackageInfo info = archiveInfo(apk.getAbsolutePath(), 0);
        if (info == null) {
            return InstallResult.fail("not an APK: " + path);
        }
        Map<String, String> list = readList(XP_MODULE_USER);
        list.put(info.packageName, apk.getAbsolutePath());
        writeList(XP_MODULE_USER, list);
        return InstallResult.ok(info.packageName);
    }

    /** Copies what the uri names into the sandbox, then installs it as a module. */
    public InstallResult installXPModule(Uri uri) {
        File copy = new File(new File(BEnvironment.getSandBoxDir(), "xp"), "module_" + System.currentTimeMillis() + ".apk");
        copy.getParentFile().mkdirs();
        try (InputStream in = mContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return InstallResult.fail("can't read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            copy.delete();
            return InstallResult.fail(String.valueOf(e.getMessage()));
        }
        InstallResult result = installXPModule(copy.getAbsolutePath());
        if (!result.success) {
            copy.delete();
        }
        return result;
    }

    public synchronized void uninstallXPModule(String packageName) {
        Map<String, String> list = readList(XP_MODULE_USER);
        if (list.remove(packageName) != null) {
            writeList(XP_MODULE_USER, list);
        }
    }

    public synchronized List<InstalledModule> getInstalledXPModules() {
        List<InstalledModule> modules = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (Map.Entry<String, String> entry : readList(XP_MODULE_USER).entrySet()) {
            PackageInfo info = archiveInfo(entry.getValue(), PackageManager.GET_META_DATA);
            if (info == null || info.applicationInfo == null) {
                continue;
            }
            InstalledModule module = new InstalledModule();
            module.packageName = entry.getKey();
            module.packageInfo = info;
            module.application = info.applicationInfo;
            module.name = String.valueOf(info.applicationInfo.loadLabel(pm));
            module.desc = info.applicationInfo.metaData != null
                    ? String.valueOf(info.applicationInfo.metaData.get("xposeddescription")) : "";
            module.enable = true;
            modules.add(module);
        }
        return modules;
    }

    // ---- storage ----------------------------------------------------------------------------

    private PackageInfo archiveInfo(String path, int flags) {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageArchiveInfo(path, flags);
        } catch (RuntimeException e) {
            return null;
        }
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = path;
            info.applicationInfo.publicSourceDir = path;
        }
        return info;
    }

    private Map<String, String> readList(int userId) {
        Map<String, String> list = new LinkedHashMap<>();
        File file = BEnvironment.getUserListFile(userId);
        if (!file.isFile()) {
            return list;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (line.isEmpty()) {
                    continue;
                }
                int tab = line.indexOf('\t');
                if (tab < 0) {
                    list.put(line, "");
                } else {
                    list.put(line.substring(0, tab), line.substring(tab + 1));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void writeList(int userId, Map<String, String> list) {
        File file = BEnvironment.getUserListFile(userId);
        file.getParentFile().mkdirs();
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : list.entrySet()) {
            text.append(entry.getKey()).append('\t').append(entry.getValue()).append('\n');
        }
        try {
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
