/*
 * Connects the sandbox core's Xposed module operations to the UI through LiveData. Each call
 * launches on the IO dispatcher inside viewModelScope, so the work is cancelled with the
 * ViewModel. Results come back through postValue, because it can be called from a background
 * thread. Observers read modules for the list and result for user-facing messages.
 */
package top.drararen.blackboxa.view.xp

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.XpModuleInfo
import repository.CommonUtils
import top.drararen.blackboxa.view.base.BaseViewModel
import util.getString

class XpViewModel(val repo: CommonUtils) : BaseViewModel() {
    val modules = MutableLiveData<List<XpModuleInfo>>()
    val result = MutableLiveData<String>()

    /**
     * Converts each installed module into an XpModuleInfo, loading its icon through the sandbox
     * package manager, and posts the whole list at once.
     */
    fun getInstalledModule() {
        viewModelScope.launch(Dispatchers.IO) {
            modules.postValue(SandBoxCore.get().installedXPModules.map { info ->
                XpModuleInfo(
                    info.name,
                    info.desc,
                    info.packageName,
                    info.packageInfo.versionName,
                    info.enable,
                    info.application.loadIcon(SandBoxCore.getPackageManager())
                )
            })
        }
    }

    fun installModule(source: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Input that URLUtil accepts as a URL is installed through the Uri overload; anything
            // else, such as a file path or package name, goes to the String overload.
            val res = if (URLUtil.isValidUrl(source)) {
                SandBoxCore.get().installXPModule(Uri.parse(source))
            } else {
                SandBoxCore.get().installXPModule(source)
            }
            if (res.success) {
                result.postValue(getString(R.string.install_success))
            } else {
                result.postValue(getString(R.string.install_fail, res.msg))
            }
        }
    }

    fun unInstallModule(packageName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            SandBoxCore.get().uninstallXPModule(packageName)
            // Posts the removal message once the uninstall call returns.
            result.postValue(getString(R.string.remove_success))
        }
    }
}
