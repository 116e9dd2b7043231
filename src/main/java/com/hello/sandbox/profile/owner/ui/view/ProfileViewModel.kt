package com.hello.sandbox.profile.owner.ui.view

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import appinfo.InstalledAppInfo
import com.hello.sandbox.profile.owner.ui.data.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.drararen.blackboxa.view.base.BaseViewModel

class ProfileViewModel(private val repository: ProfileRepository) : BaseViewModel() {

    val profileSpaceAppData = MutableLiveData<List<InstalledAppInfo>>()

    /**
     * The list saved last time, shown before the full query has run; once the full list is in, a
     * later snapshot does not replace it.
     */
    fun getProfileSpaceAppsForLocal(activity: Activity) {
        launchOnUI {
            val local = withContext(Dispatchers.IO) {
                repository.getLocalProfileSpaceApps(activity)
            }
            if (profileSpaceAppData.value == null) {
                profileSpaceAppData.value = local
            }
        }
    }

    fun getProfileSpaceApps(activity: Activity) {
        launchOnUI {
            profileSpaceAppData.value = withContext(Dispatchers.IO) {
                repository.getProfileSpaceApps(activity, true)
            }
        }
    }
}
