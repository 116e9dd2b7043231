/*
 * Asks a server whether the app's password lock must be reset, and tells it when a reset is done,
 * exposing each answer as a Boolean LiveData for a UI to observe. Both requests send the guest id,
 * app id, a seconds timestamp and a SHA-256 signature through HttpUtil. Each reply goes to its own
 * parser, which turns the response's data string into true or false.
 */
package com.hello.sandbox.ui.lock

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.Constant
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import top.drararen.blackboxa.view.base.BaseViewModel

class ClearAppPasswordViewModel : BaseViewModel() {
    /**
     * True only when the status reply's data equals "needReset". A network failure posts false,
     * while an empty or unparsable reply posts nothing.
     */
    val lockStateModel = MutableLiveData<Boolean>()
    val updateLockStateModel = MutableLiveData<Boolean>()

    private fun convertResultForGetStatus(response: String?) {
        if (TextUtils.isEmpty(response)) {
            return
        }
        try {
            val status = GsonUtils.fromJson(response, LockState::class.java)
            if (status != null) {
                lockStateModel.postValue(
                    "needReset" == status.data
                )
            }
        } catch (ignore: Exception) {
            // malformed response leaves the lock state untouched
        }
    }

    private fun convertResultForUpdateStatus(response: String?) {
        if (TextUtils.isEmpty(response)) {
            return
        }
        try {
            val status = GsonUtils.fromJson(response, LockState::class.java)
            if (status != null) {
                val success = "success" == status.data
                updateLockStateModel.postValue(success)
            }
        } catch (ignore: Exception) {
            // Unlike the status parser, a parse failure here reports the update as failed.
            updateLockStateModel.postValue(false)
        }
    }

    /**
     * The same timeStamp goes into both the request body and this hash, so the two must match. For
     * example, guest id "g" at second 1000 hashes the concatenation of APP_ID, APP_SECRET, "g" and
     * "1000".
     */
    private fun generateSign(guestId: String, timeStamp: Long): String {
        return EncryptUtil.getSHA256(Constant.APP_ID + Constant.APP_SECRET + guestId + timeStamp)
    }

    fun getStatus() {
        val timeStamp = System.currentTimeMillis() / 1000
        launchOnUI {
            HttpUtil.postWithCallback(
                Network.okHttpClient,
                Constant.SECRET_GET_STATUS,
                RequestInfo(
                    UserManager.getInstance().guestId, Constant.APP_ID, timeStamp,
                    generateSign(UserManager.getInstance().guestId, timeStamp)
                ),
                null,
                { response: String -> convertResultForGetStatus(response) },
                { lockStateModel.postValue(false) })
        }
    }

    fun updateStatus() {
        launchOnUI {
            val timeStamp = System.currentTimeMillis() / 1000
            launchOnUI {
                HttpUtil.postWithCallback(
                    Network.okHttpClient,
                    Constant.SECRET_UPDATE_STATUS,
                    RequestInfo(
                        UserManager.getInstance().guestId, Constant.APP_ID, timeStamp,
                        generateSign(UserManager.getInstance().guestId, timeStamp)
                    ),
                    null,
                    { response: String -> convertResultForUpdateStatus(response) },
                    { updateLockStateModel.postValue(false) })
            }
        }
    }
}
