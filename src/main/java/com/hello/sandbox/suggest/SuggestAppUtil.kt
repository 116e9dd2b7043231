/*
 * Builds a fixed pair of suggested apps and merges them into a caller's app list. It also has
 * helpers that refresh icons from the sandbox package manager and read source directories.
 * insertSuggestApp calls getSearchSuggestAppList, which rebuilds the shared mSearchSuggestList on
 * each call. It then flags matching existing entries as suggested or appends the new beans.
 */
package com.hello.sandbox.suggest

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils

import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.common.util.Cu
import com.hello.sandbox.ui.home.SuggestAppInfo

import top.drararen.blackboxa.bean.InstalledAppBean

object SuggestAppUtil {
    /**
     * Each call to getSearchSuggestAppList clears and refills this one instance and returns it, so
     * a list returned earlier changes on the next call.
     */
    private var mSearchSuggestList: MutableList<InstalledAppBean> = ArrayList()
    private val repository = SuggestAppsRepository()

    @SuppressLint("ResourceType")
    private fun getSearchSuggestAppList(context: Context): List<InstalledAppBean> {
        // The APK path is the external files dir, "/", DOWNLOAD_DIR_NAME and the file name. If
        // getExternalFilesDir returns null, the !! throws.
        val momoIcon: Drawable = context.resources.getDrawable(R.drawable.momo_icon)
        val momoBean = InstalledAppBean(
            "MOMO陌陌",
            momoIcon,
            "com.immomo.momo",
            context.getExternalFilesDir(null)!!.absolutePath + "/" + Constant.DOWNLOAD_DIR_NAME + "momo.apk",
            false,
            false,
            true
        )
        // The bundled drawable is replaced by the installed icon when the sandbox knows the
        // package.
        updateDrawableRes(
            momoBean
        )
        val tantanIcon: Drawable = context.resources.getDrawable(R.drawable.tantan_icon)
        val tantanBean = InstalledAppBean(
            "探探",
            tantanIcon,
            "com.p1.mobile.putong",
            context.getExternalFilesDir(null)!!.absolutePath + "/" + Constant.DOWNLOAD_DIR_NAME + "tantan.apk",
            false,
            false,
            true
        )
        updateDrawableRes(tantanBean)
        // 每次重新生成，避免列表重复累积
        mSearchSuggestList.clear()
        mSearchSuggestList.add(momoBean)
        mSearchSuggestList.add(tantanBean)
        return mSearchSuggestList
    }

    /**
     * If the package is not found, runCatching swallows the error and the existing icon stays.
     */
    private fun updateDrawableRes(appBean: InstalledAppBean) {
        runCatching {
            appBean.icon = SandBoxCore.getPackageManager()
                .getPackageInfo(appBean.packageName, 0)
                .applicationInfo
                .loadIcon(SandBoxCore.getPackageManager())
        }
    }

    fun insertSuggestApp(
        context: Context,
        appList: List<InstalledAppBean>
    ): List<InstalledAppBean> {
        // The list is copied, but matching beans from the input are still changed in place.
        // Example: input [A, momo] gives [A, momo, tantan], with momo's isSuggest set true.
        val list = appList.toMutableList()
        getSearchSuggestAppList(context).forEach { newBean ->
            val oldBean = Cu.find(list) {
                TextUtils.equals(it.packageName, newBean.packageName)
            }
            if (oldBean != null) {
                oldBean.isSuggest = true
            } else {
                list.add(newBean)
            }
        }
        return list
    }

    fun updateDrawableRes(item: SuggestAppInfo) {
        runCatching {
            item.drawableRes = SandBoxCore.getPackageManager()
                .getPackageInfo(item.packageName, 0)
                .applicationInfo
                .loadIcon(SandBoxCore.getPackageManager())
        }
    }

    /**
     * Returns null when the package is not installed or the lookup throws.
     */
    fun getSourceDir(context: Context, packageName: String): String? {
        var sourceDir: String? = null
        runCatching {
            sourceDir = context.packageManager
                .getPackageInfo(packageName, 0)
                .applicationInfo
                .sourceDir
        }
        return sourceDir
    }

    /**
     * Every access builds a new factory, and all of them share the one repository.
     */
    val suggestAppsFactory: SuggestAppsFactory
        get() = SuggestAppsFactory(repository)

    /**
     * Compares against the display names given to the two suggestion beans.
     */
    fun isInSuggest(name: String): Boolean{
        return "MOMO陌陌" == name || "探探" == name
    }


    fun isSuggestApp(packageName: String): Boolean{
        return "com.immomo.momo" == packageName || "com.p1.mobile.putong" == packageName
    }
}
