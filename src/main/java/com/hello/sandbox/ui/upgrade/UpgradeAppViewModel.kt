/*
 * Posts the app id, the current version code, a timestamp in seconds and a SHA-256 signature to
 * the upgrade URL. The callbacks put the outcome into upgradeModel for observers. A reply whose
 * meta code is 200 yields its data, which may be null; anything else yields null.
 */
package com.hello.sandbox.ui.upgrade

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hello.sandbox.Constant
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import top.drararen.blackboxa.app.App

/**
 * Asks the server for the latest version. upgradeModel gets the server's UpgradeInfo, or null
 * when the request fails or the server has no newer version.
 */
class UpgradeAppViewModel : ViewModel() {
    /**
     * postValue is used because it works from any thread, so the callbacks may run off the main
     * thread.
     */
    val upgradeModel = MutableLiveData<UpgradeInfo?>()

    fun checkAppUpgradeInfo() {
        // The same seconds value goes into the request and into the signature, so the two must
        // agree.
        val timestamp = System.currentTimeMillis() / 1000
        val versionCode = UpgradeChecker.currentVersionCode(App.getInstance())
        // The signature hashes plain string concatenation: with version code 12 and timestamp
        // 1000, the text ends in "121000" after the app id and secret.
        HttpUtil.postWithCallback(
            Network.okHttpClient,
            url = Constant.UPGRADE_URL,
            request = UpgradeAppRequestInfo(
                Constant.APP_ID, versionCode, timestamp,
                EncryptUtil.getSHA256(Constant.APP_ID + Constant.APP_SECRET + versionCode + timestamp)
            ),
            formBody = null,
            success = {
                val result = runCatching { GsonUtils.fromJson(it, UpgradeResult::class.java) }.getOrNull()
                upgradeModel.postValue(if (result?.meta?.code == 200) result.data else null)
            },
            failure = {
                upgradeModel.postValue(null)
            })
    }
}
