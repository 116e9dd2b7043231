package com.hello.sandbox.util

import android.content.Context
import android.provider.Settings
import com.hello.sandbox.user.UserManager

/**
 * The device's advertising id (OAID). getDeviceIds reads the id the device gives this app, keeps it
 * in [oaid], then calls the updater. An empty id counts as missing.
 */
class OaidHelper private constructor() {

    private var oaidUpdater: (() -> Unit)? = null

    fun setOaidUpdater(updater: () -> Unit) {
        oaidUpdater = updater
    }

    fun getDeviceIds(context: Context) {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!id.isNullOrEmpty()) {
            UserManager.instance.refreshOaid(id)
        }
        oaidUpdater?.invoke()
    }

    companion object {
        @JvmStatic
        var oaid: String = ""

        private val instance = OaidHelper()

        @JvmStatic
        fun getInstance(): OaidHelper = instance
    }
}
