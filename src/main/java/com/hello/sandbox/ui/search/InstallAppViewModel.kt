/*
 * Keeps the installed-app list as a Gson JSON string in shared preferences and republishes it
 * through appsLiveData. saveInstalledList writes the string, and getInstalledList reads it back
 * and posts the decoded list.
 */
package com.hello.sandbox.ui.search

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.util.SharedPrefUtils

import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.bean.InstalledAppBean
import top.drararen.blackboxa.view.base.BaseViewModel

class InstallAppViewModel : BaseViewModel() {
    val appsLiveData = MutableLiveData<List<InstalledAppBean>>()

    companion object {
        const val KEY_SP_INSTALL_APPLIST = "install_applist"
    }

    fun saveInstalledList(list: List<InstalledAppBean>) {
        val jsonText = Gson().toJson(list)
        SharedPrefUtils.saveData(App.app, KEY_SP_INSTALL_APPLIST, jsonText)
    }

    fun getInstalledList() {
        launchOnUI {
            val appListStr = SharedPrefUtils.getStringData(App.app, KEY_SP_INSTALL_APPLIST)
            // A missing or empty stored string posts null rather than an empty list, so observers
            // must handle null.
            if (TextUtils.isEmpty(appListStr)) {
                appsLiveData.postValue(null)
            } else {
                // The TypeToken keeps the generic List<InstalledAppBean> type, which Gson would
                // otherwise lose to erasure.
                val list = GsonUtils.getDataList<InstalledAppBean>(appListStr, object : TypeToken<List<InstalledAppBean>>(){}.type)
                appsLiveData.postValue(list)
            }
        }
    }
}
