/*
 * Wraps SandBoxCore to list, install, uninstall, clear and launch apps for sandbox users. Each
 * user's app order is kept in the remark SharedPreferences under "AppList$userId" as comma-joined
 * package names. installApk and unInstall update that list through updateAppList, updateApkOrder
 * overwrites it whole, and getAppsList sorts by it. installedApps is rebuilt by loadInstalledApps
 * under a lock on the list itself.
 */
package top.drararen.blackboxa.data

import android.content.pm.ApplicationInfo
import appinfo.InstalledAppInfo
import androidx.core.content.edit
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.entity.InstallResult
import com.hello.sandbox.utils.AbiUtils
import model.AppInfo
import top.drararen.blackboxa.app.AppManager
import java.io.File

class AppsRepository {
    val installedApps = ArrayList<AppInfo>()

    fun loadInstalledApps(is64bit: Boolean) {
        // The new list is built first and then swapped in with clear and addAll, so code that
        // locks the same list never sees it half filled.
        synchronized(installedApps) {
            val packages = SandBoxCore.getPackageManager().getInstalledApplications(0)
            val newInstalledApps = packages.mapNotNull { appInfo ->
                val sourceDir = appInfo.sourceDir
                val apkFile = File(sourceDir)
                // Drops system apps. When is64bit is true, an app also needs a 64-bit core or an
                // APK that AbiUtils.isSupport accepts; when it is false, every non-system app
                // passes.
                if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 &&
                    (!is64bit || SandBoxCore.is64Bit() || AbiUtils.isSupport(apkFile))
                )
                    AppInfo(
                        appInfo.loadLabel(SandBoxCore.getPackageManager()).toString(),
                        appInfo.loadIcon(SandBoxCore.getPackageManager()),
                        appInfo.packageName,
                        appInfo.sourceDir,
                        SandBoxCore.get().isXposedModule(apkFile)
                    )
                else null
            }
            installedApps.clear()
            installedApps.addAll(newInstalledApps)
        }
    }

    /**
     * Only trailing users are removed. For example, with users 0, 1 and 2, where 1 and 2 have no
     * apps, user 2 and then user 1 are deleted along with their Remark and AppList keys. The
     * recursion stops at user 0 if it has apps, or when no users are left.
     */
    fun removeEmptyUsers() {
        val core = SandBoxCore.get()
        core.getUsers().run {
            if (this.isEmpty()) {
                return
            }
            val lastId = last().id
            if (core.getInstalledApplications(0, lastId).isEmpty()) {
                core.deleteUser(lastId)
                AppManager.getRemarkSharedPreferences().edit {
                    remove("Remark$lastId")
                    remove("AppList$lastId")
                }
                removeEmptyUsers()
            }
        }
    }

    fun updateApkOrder(userId: Int, dataList: List<AppInfo>) {
        AppManager.getRemarkSharedPreferences().edit {
            putString("AppList${userId}", dataList.joinToString(",") { it.packageName })
        }
    }

    fun updateAppList(userId: Int, packageName: String, isAdd: Boolean) {
        val data = AppManager.getRemarkSharedPreferences().getString("AppList$userId", "").run {
            // LinkedHashSet keeps the saved order and drops duplicates, so re-adding a package
            // does not move it.
            val res = LinkedHashSet<String>()
            if (this != null) {
                // An empty saved value splits into one empty string, so adding "a" to it saves
                // ",a". getAppsList filters out such empty entries.
                res.addAll(split(","))
            }
            res
        }

        if (isAdd) {
            data.add(packageName)
        } else {
            data.remove(packageName)
        }

        AppManager.getRemarkSharedPreferences().edit {
            putString("AppList${userId}", data.joinToString(","))
        }
    }

    /**
     * The apps installed in the sandbox for userId, in the order kept under "AppList$userId";
     * packages missing from that order go last.
     */
    fun getAppsList(userId: Int): List<InstalledAppInfo> {
        val core = SandBoxCore.get()
        val pm = SandBoxCore.getPackageManager()
        val order = AppManager.getRemarkSharedPreferences().getString("AppList$userId", "")!!
            .split(",").filter { it.isNotEmpty() }
        val apps = core.getInstalledApplications(0, userId).map { info ->
            InstalledAppInfo(
                info.loadLabel(pm).toString(),
                info.loadIcon(pm),
                info.packageName,
                info.sourceDir,
                core.isXposedModule(File(info.sourceDir)),
                false
            )
        }
        // Packages not in the saved order get Int.MAX_VALUE, and sortedBy is stable. With order
        // [b, a] and installed apps a, b, c, the result is b, a, c.
        return apps.sortedBy { order.indexOf(it.packageName).let { i -> if (i < 0) Int.MAX_VALUE else i } }
    }

    /**
     * An app the device has is installed from its package, anything else from the APK at source.
     */
    fun installApk(source: String, packageName: String?, userId: Int): InstallResult {
        // getPackageInfo throws for an unknown package, which makes runCatching fail and sends the
        // install to the source path instead.
        val onDevice = !packageName.isNullOrEmpty() &&
            runCatching { SandBoxCore.getPackageManager().getPackageInfo(packageName, 0) }.isSuccess
        val result = SandBoxCore.get().installPackageAsUser(if (onDevice) packageName!! else source, userId)
        if (result.success) {
            // A successful install appends the package to the end of the user's order unless it is
            // already listed.
            updateAppList(userId, result.packageName, true)
        }
        return result
    }

    fun unInstall(packageName: String, userId: Int) {
        SandBoxCore.get().uninstallPackageAsUser(packageName, userId)
        // The package is dropped from the saved order right after the uninstall call.
        updateAppList(userId, packageName, false)
    }

    fun clearApkData(packageName: String, userId: Int) {
        SandBoxCore.get().clearPackage(packageName, userId)
    }

    fun launchApk(packageName: String, userId: Int): Boolean {
        return SandBoxCore.get().launchApk(packageName, userId)
    }
}
