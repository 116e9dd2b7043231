/*
 * Supplies suggested-app lists to observers: each method runs its repository call inside
 * launchOnUI and passes the repository the LiveData the result is meant for, suggestLiveData for
 * home or searchSuggestLiveData for search. Home and search variants call the same repository
 * methods and differ only in that target.
 */
package com.hello.sandbox.ui.home

import androidx.lifecycle.MutableLiveData
import appinfo.InstalledAppInfo
import com.hello.sandbox.suggest.SuggestAppsRepository
import top.drararen.blackboxa.view.base.BaseViewModel

class SuggestAppViewModel(private val repo: SuggestAppsRepository) : BaseViewModel() {
    val suggestLiveData = MutableLiveData<List<SuggestAppInfo>>()
    val searchSuggestLiveData = MutableLiveData<List<SuggestAppInfo>>()

    fun getHomeSuggestedAppList() {
        launchOnUI {
            repo.getHomeSuggestedAppList(suggestLiveData)
        }
    }

    fun getProfileOwnerHomeSuggestedAppList(miheInstalledAppInfo: List<InstalledAppInfo>) {
        launchOnUI {
            // Reduces the installed apps to their package names in the same order, e.g. three
            // InstalledAppInfo entries give three strings.
            val installedPackageName: MutableList<String> = mutableListOf()
            miheInstalledAppInfo.forEach {
                installedPackageName.add(it.packageName)
            }
            repo.getProfileOwnerHomeSuggestedAppList(suggestLiveData, installedPackageName)
        }
    }

    fun getProfileOwnerSearchSuggestAppList(miheInstalledApp: List<String>) {
        launchOnUI {
            repo.getProfileOwnerHomeSuggestedAppList(searchSuggestLiveData, miheInstalledApp)
        }
    }

    fun getSearchSuggestAppList() {
        launchOnUI {
            repo.getHomeSuggestedAppList(searchSuggestLiveData)
        }
    }

    /**
     * Unlike the other methods, passes no LiveData to the repository.
     */
    fun previewSuggestAndDefaultAppList(isBasicMode: Boolean = false) {
        launchOnUI {
            repo.previewSuggestAndDefaultAppList(isBasicMode)
        }
    }
}
