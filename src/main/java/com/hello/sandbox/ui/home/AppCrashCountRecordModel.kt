/*
 * Asks AppCrashCountRecord for the crash count of one package inside launchOnUI and publishes the
 * result through crashCountData, where observers pick it up.
 */
package com.hello.sandbox.ui.home

import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.util.AppCrashCountRecord
import top.drararen.blackboxa.view.base.BaseViewModel

class AppCrashCountRecordModel : BaseViewModel() {

    val crashCountData = MutableLiveData<Pair<String, Int>>()

    fun getCrashCountByPackageName(packageName: String) {
        launchOnUI {
            val readCrashCount = AppCrashCountRecord.readCrashCount(packageName)
            // The count is paired with its package name, so an observer can tell which app it
            // belongs to when several lookups overlap.
            crashCountData.postValue(packageName to readCrashCount)
        }
    }

}
