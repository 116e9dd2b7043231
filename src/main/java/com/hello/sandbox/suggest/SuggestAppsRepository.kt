/*
 * Builds the suggested-app lists for the home screen, the profile-owner home screen and the search
 * page, and posts them to LiveData. previewSuggestAndDefaultAppList fills two lists: mSuggestList
 * from a ConfigInfo JSON that saveSuggestedList cached in shared preferences, and mDefaultList
 * from a bundled asset. Each list is cut to one 25-entry half and sorted by order. The getters
 * read these lists under a lock on the class object, use the defaults whenever the remote list is
 * empty, and match entries against installed package names. Preview must run first; otherwise the
 * home lists come out empty and search gets only its two fixed entries.
 */
package com.hello.sandbox.suggest

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.common.util.Cu
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.ui.home.ConfigInfo
import com.hello.sandbox.ui.home.SuggestAppInfo
import com.hello.sandbox.util.FileUtil
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.utils.RomUtil

import kotlin.math.min

import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.bean.InstalledAppBean

class SuggestAppsRepository {

    /**
     * Holds remote-config entries for this device's vendor. While it is empty, every getter falls
     * back to mDefaultList.
     */
    private var mSuggestList = mutableListOf<SuggestAppInfo>()
    /**
     * Holds entries from the asset. After preview, it is a subList view of the list that was
     * loaded.
     */
    private var mDefaultList = mutableListOf<SuggestAppInfo>()

    /**
     * 获取首页显示推荐安装的app列表
     */
    fun getHomeSuggestedAppList(appsLiveData: MutableLiveData<List<SuggestAppInfo>>) {
        // An empty or missing install_applist value leaves miheInstalledAppPkgs empty rather than
        // failing.
        val appInstallListJson = SharedPrefUtils.getStringData(App.appContext, "install_applist")
        val sysInstallApps = SandBoxCore.get().getInstalledApplications(0, 0)
        val miheInstalledAppPkgs = mutableListOf<String>()
        if (!TextUtils.isEmpty(appInstallListJson)) {
            val miheInstallAppList = GsonUtils.getDataList<InstalledAppBean>(
                appInstallListJson,
                object : TypeToken<List<InstalledAppBean>>() {}.type
            )
            for (appBean in miheInstallAppList) {
                miheInstalledAppPkgs.add(appBean.packageName)
            }
        }
        val sysInstalledAppPkgs = sysInstallApps.map { it.packageName }
        // Argument order matters here: the stored install_applist packages set systemInstall,
        // which sorts first, and SandBoxCore's packages set miheInstall, which drops the entry.
        getSuggestedAppList(appsLiveData, miheInstalledAppPkgs, sysInstalledAppPkgs)
    }

    /**
     * 获取区块分身主界面的推荐安装的app列表
     */
    fun getProfileOwnerHomeSuggestedAppList(
        appsLiveData: MutableLiveData<List<SuggestAppInfo>>,
        miheInstalledApplications: List<String>
    ) {
        // Base-space packages set systemInstall, and the caller's list sets miheInstall, so
        // entries in the caller's list are removed.
        val baseSpaceInstalledPkgs = ProfileAppManager.getBaseSpaceInstalledPackages()
        getSuggestedAppList(appsLiveData, baseSpaceInstalledPkgs, miheInstalledApplications)
    }

    /**
     * 获取推荐安装的app列表
     */
    private fun getSuggestedAppList(
        data: MutableLiveData<List<SuggestAppInfo>>,
        baseSpaceInstalledPkgs: List<String?>,
        miheInstalledApplications: List<String?>
    ) {
        // The lock is the class object, so it is shared by every instance and excludes preview
        // while preview reassigns the lists.
        synchronized(SuggestAppsRepository::class.java) {
            // 项目初始化的时候使用远端配置
            // 当远端配置没拿到的时候采用兜底配置
            val list = if (mSuggestList.isEmpty()) mDefaultList else mSuggestList
            for (info in list) {
                val installed = baseSpaceInstalledPkgs.find { it == info.packageName }
                // The flags are written onto the shared entries themselves, so each call
                // overwrites what the previous call set.
                info.systemInstall = installed != null

                info.miheInstall = miheInstalledApplications.find { it == info.packageName } != null
            }
            val filtered = list.filter { !it.miheInstall }

            // 优先推荐已安装在系统空间的app
            val sorted = filtered.sortedWith { a, b ->
                if (a.systemInstall == b.systemInstall) a.order.compareTo(b.order) else b.systemInstall.compareTo(
                    a.systemInstall
                )
            }
            // postValue hands the result to observers asynchronously on the main thread, so it is
            // safe to call from a worker thread.
            data.postValue(sorted)
        }
    }

    /**
     * 双开搜索页随机取三个
     * 优先取系统已安装，但盒已经不是安装的app
     */
    fun getSearchSuggestedAppList(searchSuggestLiveData: MutableLiveData<List<SuggestAppInfo>>) {
        // Up to three shuffled picks go in first, and then the two fixed entries are inserted at
        // indexes 0 and 1, so the list holds at most five.
        val result = mutableListOf<SuggestAppInfo>()

        val appInstallListJson = SharedPrefUtils.getStringData(App.appContext, "install_applist")
        val miheInstalledAppList = mutableListOf<InstalledAppBean>()
        val systemInstallApps = SandBoxCore.get().getInstalledApplications(0, 0)
        if (!TextUtils.isEmpty(appInstallListJson)) {
            val data = GsonUtils.getDataList<InstalledAppBean>(
                appInstallListJson,
                object : TypeToken<List<InstalledAppBean>>() {}.type
            )
            miheInstalledAppList.addAll(data)
        }

        synchronized(SuggestAppsRepository::class.java) {
            // Without remote config, the picks come straight from the shuffled defaults with no
            // install check.
            if (mSuggestList.isEmpty()) {
                val shuffledList = mDefaultList.shuffled()
                // 探探和MOMO做固定位置推荐
                for (app in shuffledList) {
                    // The two fixed packages are skipped here so that they never appear twice;
                    // they are inserted at fixed positions below.
                    if (app.packageName == "com.immomo.momo" || app.packageName == "com.p1.mobile.putong") continue
                    result.add(app)
                    if (result.size == 3) break
                }
                val momoApp: SuggestAppInfo? =
                    Cu.find(mDefaultList) { TextUtils.equals(it.packageName, "com.immomo.momo") }
                val tantanApp: SuggestAppInfo? =
                    Cu.find(mDefaultList) { TextUtils.equals(it.packageName, "com.p1.mobile.putong") }
                // If the default list lacks a fixed package, a hard-coded entry is built.
                // Inserting at 0 and then at 1 keeps this package first and the other second.
                if (momoApp != null) {
                    momoApp.updateDrawableRes()
                    result.add(0, momoApp)
                } else {
                    result.add(0, addMOMO())
                }
                if (tantanApp != null) {
                    tantanApp.updateDrawableRes()
                    result.add(1, tantanApp)
                } else {
                    result.add(1, addTantan())
                }
                searchSuggestLiveData.postValue(result)
            } else {
                val shuffledList = mSuggestList.shuffled()
                for (app in shuffledList) {
                    if (app.packageName == "com.immomo.momo" || app.packageName == "com.p1.mobile.putong") continue
                    // A remote entry is kept only if the helper finds it in install_applist and
                    // not among SandBoxCore's installed apps.
                    val miheNotInstall = sysInstallAndMiheNotInstall(miheInstalledAppList, systemInstallApps, app)
                    if (miheNotInstall) {
                        app.updateDrawableRes()
                        result.add(app)
                    }
                    if (result.size == 3) break
                }
                // 不足三个时用兜底配置补齐
                for (app in mDefaultList.shuffled()) {
                    if (result.size >= 3) break
                    if (app.packageName == "com.immomo.momo" || app.packageName == "com.p1.mobile.putong") continue
                    val alreadyAdded: SuggestAppInfo? =
                        Cu.find(result) { TextUtils.equals(it.packageName, app.packageName) }
                    if (alreadyAdded == null) {
                        app.updateDrawableRes()
                        result.add(app)
                    }
                }
                // 探探和MOMO做固定位置推荐
                val momoApp: SuggestAppInfo? =
                    Cu.find(mDefaultList) { TextUtils.equals(it.packageName, "com.immomo.momo") }
                val tantanApp: SuggestAppInfo? =
                    Cu.find(mDefaultList) { TextUtils.equals(it.packageName, "com.p1.mobile.putong") }
                if (momoApp != null) {
                    momoApp.updateDrawableRes()
                    result.add(0, momoApp)
                } else {
                    result.add(0, addMOMO())
                }
                if (tantanApp != null) {
                    tantanApp.updateDrawableRes()
                    result.add(1, tantanApp)
                } else {
                    result.add(1, addTantan())
                }
                searchSuggestLiveData.postValue(result)
            }
        }
    }

    /**
     * Builds a fixed entry with order 4 and both install flags false. updateDrawableRes swaps the
     * bundled icon for the installed one when the package can be found.
     */
    private fun addTantan(): SuggestAppInfo {
        val item = SuggestAppInfo(
            4,
            "",
            "com.p1.mobile.putong",
            "探探",
            "交友",
            App.appContext.getDrawable(R.drawable.tantan_icon),
            false,
            false
        )
        item.updateDrawableRes()
        return item
    }

    /**
     * Builds the same kind of fixed entry as addTantan, for the other pinned package.
     */
    private fun addMOMO(): SuggestAppInfo {
        val item = SuggestAppInfo(
            4,
            "",
            "com.immomo.momo",
            "MOMO陌陌",
            "交友",
            App.appContext.getDrawable(R.drawable.momo_icon),
            false,
            false
        )
        item.updateDrawableRes()
        return item
    }

    /**
     * 从远端配置和兜底配置加载推荐app列表
     */
    fun previewSuggestAndDefaultAppList(front: Boolean) {
        // Shares the getters' class lock, so a getter never sees a list halfway through being
        // rebuilt.
        synchronized(SuggestAppsRepository::class.java) {
            // 读取缓存(优先处理远端配置)
            val json = SharedPrefUtils.getStringData(App.appContext, KEY_SP_SUGGEST_APP_LIST)
            // With no cached remote JSON, mSuggestList keeps whatever it held before.
            if (!TextUtils.isEmpty(json)) {
                mSuggestList.clear()
                mSuggestList.addAll(getDataByRom(json))
                // front时取前25个, 否则取第26到50个
                mSuggestList = if (mSuggestList.size < 25) {
                    mSuggestList
                } else if (front) {
                    mSuggestList.subList(0, 25)
                } else {
                    mSuggestList.subList(25, min(50, mSuggestList.size))
                }

                if (mSuggestList.size > 1) {
                    mSuggestList.sortBy { it.order }
                }
            }

            //加载本地json
            val defaultJson = FileUtil.loadJsonFromAssetFile(App.appContext, ASSET_FILE_NAME)
            mDefaultList.clear()
            mDefaultList.addAll(getDataByRom(defaultJson))
            // front keeps at most the first 25 defaults, and the other half keeps entries 25
            // through 49, as far as the list goes.
            mDefaultList = if (front) {
                // With 30 defaults, front keeps 25 and the other mode keeps 5. With 20 defaults,
                // the other mode gets subList(20, 20), which is empty.
                mDefaultList.subList(0, min(25, mDefaultList.size))
            } else {
                mDefaultList.subList(min(25, mDefaultList.size), min(50, mDefaultList.size))
            }

            // Sorting by order happens after slicing, so the half is chosen by position in the
            // JSON, not by order.
            if (mDefaultList.size > 1) {
                mDefaultList.sortBy { it.order }
            }
        }
    }

    /**
     * Picks the vendor-specific list from ConfigInfo. The vendor checks run in a fixed order, and
     * a device that matches none gets the generic suggestAppList.
     */
    private fun getDataByRom(json: String): List<SuggestAppInfo> {
        val configInfo = GsonUtils.fromJson(json, ConfigInfo::class.java)
        // A null vendor list becomes an empty list, so callers never receive null.
        val list = if (RomUtil.isXiaomi()) {
            configInfo.suggestAppListMi
        } else if (RomUtil.isVivo()) {
            configInfo.suggestAppListVivo
        } else if (RomUtil.isHuawei()) {
            configInfo.suggestAppListHuawei
        } else if (RomUtil.isOppo()) {
            configInfo.suggestAppListOppo
        } else {
            configInfo.suggestAppList
        } ?: emptyList()
        return list
    }

    /**
     * Returns true only when the package is in install_applist and absent from SandBoxCore's
     * installed applications.
     */
    private fun sysInstallAndMiheNotInstall(
        miheInstalledAppList: List<InstalledAppBean>,
        systemInstallApps: List<ApplicationInfo>,
        app: SuggestAppInfo
    ): Boolean {
        val miheInstalled = Cu.find(miheInstalledAppList) { TextUtils.equals(app.packageName, it.packageName) } != null
        val isSysInstalled = Cu.find(systemInstallApps) { TextUtils.equals(app.packageName, it.packageName) } != null
        return miheInstalled && !isSysInstalled
    }

    /**
     * Loads the icon through SandBoxCore's package manager. Any Throwable, such as a package that
     * is not installed, is swallowed and leaves drawableRes unchanged.
     */
    private fun SuggestAppInfo.updateDrawableRes() {
        try {
            drawableRes = SandBoxCore.getPackageManager()
                .getPackageInfo(packageName, 0).applicationInfo
                .loadIcon(SandBoxCore.getPackageManager())
        } catch (ignore: Throwable) {
        }
    }

    companion object {
        /**
         * This key is the one that previewSuggestAndDefaultAppList reads.
         */
        private const val KEY_SP_SUGGEST_APP_LIST = "suggested_app_list_v2"
        private const val ASSET_FILE_NAME = "default_suggest_list.json"

        /**
         * Stores the whole ConfigInfo as JSON. The new lists take effect only on the next
         * previewSuggestAndDefaultAppList call.
         */
        fun saveSuggestedList(configInfo: ConfigInfo) {
            SharedPrefUtils.saveData(App.appContext, KEY_SP_SUGGEST_APP_LIST, Gson().toJson(configInfo))
        }
    }
}
