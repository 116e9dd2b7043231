/*
 * Loads one sandbox user's installed apps and runs install, launch, clear-data and uninstall
 * through the repository, each in a coroutine started by launchOnUI. Results reach the UI only
 * through the LiveData fields. Each load goes to two list fields, install, clear and uninstall
 * share installResultLiveData, and launches report to startApkResultLiveData.
 */
package top.drararen.blackboxa.view.apps

import androidx.lifecycle.MutableLiveData
import appinfo.InstalledAppInfo
import com.hello.miheapp.R
import org.json.JSONObject
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.data.AppsRepository
import top.drararen.blackboxa.view.base.BaseViewModel

/**
 * The sandbox app list of one user and the actions on it. Install and uninstall post a result
 * JSON ("result" text, "packageName", "add_app_name", "add_app_from", "add_app_mid_from") to
 * installResultLiveData.
 */
class AppsViewModel(private val repo: AppsRepository) : BaseViewModel() {
    /**
     * This field and appList receive the same list on every load.
     */
    val appsLiveData = MutableLiveData<List<InstalledAppInfo>>()
    val appList = MutableLiveData<List<InstalledAppInfo>?>()
    val installResultLiveData = MutableLiveData<JSONObject?>()
    val startApkResultLiveData = MutableLiveData<Boolean?>()
    val logoutEvent = MutableLiveData<Boolean>()

    fun loadApps(userId: Int) {
        launchOnUI {
            val apps = repo.getAppsList(userId)
            appsLiveData.postValue(apps)
            appList.postValue(apps)
        }
    }

    fun installApk(
        source: String,
        userId: Int,
        fromSystem: Boolean,
        packageName: String?,
        appName: String?,
        from: String?,
        midFrom: String?
    ) {
        launchOnUI {
            // The result text is the localized success string on success. Otherwise it is the
            // result's message, or an empty string when that is null.
            val result = repo.installApk(source, packageName, userId)
            val text = if (result.success) {
                App.getInstance().getString(R.string.install_success)
            } else {
                result.msg ?: ""
            }
            // The result's packageName wins, with the caller's as fallback. If both are null,
            // JSONObject.put with a null value leaves the key out.
            installResultLiveData.postValue(
                JSONObject()
                    .put("result", text)
                    .put("packageName", result.packageName ?: packageName)
                    .put("add_app_name", appName)
                    .put("fromSystem", fromSystem)
                    .put("add_app_from", from)
                    .put("add_app_mid_from", midFrom)
            )
            // Reloads after every install, success or not, so both list fields refresh after the
            // result is posted.
            loadApps(userId)
        }
    }

    fun launchApk(packageName: String, userId: Int) {
        launchOnUI {
            startApkResultLiveData.postValue(repo.launchApk(packageName, userId))
        }
    }

    fun clearApk(packageName: String) {
        launchOnUI {
            // Always user 0, unlike install and launch, which take a userId.
            repo.clearApkData(packageName, 0)
            installResultLiveData.postValue(
                JSONObject().put("result", "清除成功").put("packageName", packageName)
            )
        }
    }

    fun uninstallApk(packageName: String, name: String) {
        launchOnUI {
            repo.unInstall(packageName, 0)
            installResultLiveData.postValue(
                JSONObject()
                    .put("result", name + App.getInstance().getString(R.string.uninstall_success))
                    .put("packageName", packageName)
            )
        }
    }

    /**
     * Uninstalls every app of the list, then posts logoutEvent.
     */
    fun setApps(apps: List<InstalledAppInfo>) {
        launchOnUI {
            apps.forEach { repo.unInstall(it.packageName, 0) }
            repo.removeEmptyUsers()
            logoutEvent.postValue(true)
        }
    }
}
