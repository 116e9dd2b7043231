/*
 * Initializes the target app's sandbox process and binds its application inside launchOnUI, then
 * signals readiness through appProcessObserver.
 */
package com.hello.sandbox.ad.vsys

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.SandBoxCore
import top.drararen.blackboxa.view.base.BaseViewModel

class SystemLaunchAppActViewModel : BaseViewModel() {
    val appProcessObserver = MutableLiveData<Boolean>()

    fun initAppProcess(intent: Intent, userId: Int) {
        launchOnUI {
            SandBoxCore.getBActivityManager().initProcessAndBindApplication(intent, userId)
            // postValue delivers true on the main thread, whatever thread this runs on.
            appProcessObserver.postValue(true)
        }
    }
}
