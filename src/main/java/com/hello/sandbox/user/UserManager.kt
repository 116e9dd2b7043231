/*
 * Keeps the guest id, user id, creation time and notification setting in a private "user_info"
 * preferences file, opened again on each access. guestId creates an id the first time it is read,
 * and userCreateTime reads guestId first so that a creation time exists. logout removes the ids
 * and the time but keeps the notification setting, and the next guestId read starts a fresh
 * account. refreshOaid only sets OaidHelper.oaid.
 */
package com.hello.sandbox.user

import android.content.Context
import android.content.SharedPreferences

import com.hello.sandbox.common.util.UtilSDk
import com.hello.sandbox.util.OaidHelper

import java.util.UUID

/**
 * The guest account of this install, kept in its own preferences file. The guest id is made on
 * its first read, together with the account's creation time; logout drops both.
 */
class UserManager private constructor() {

    companion object {
        @JvmField
        val instance = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = instance

        private const val FILE_NAME = "user_info"
        private const val KEY_GUEST_ID = "key_guest_id"
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_USER_CREATE_TIME = "key_user_create_time"
        private const val KEY_NOTIFICATION_CONFIG = "key_notification_config"
    }

    /**
     * The file is looked up on every access, so UtilSDk.context must be set before the first use.
     */
    private val sp: SharedPreferences
        get() = UtilSDk.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    val guestId: String
        get() {
            // A missing value and a null both become "", so an empty string means there is no id
            // yet.
            var id = sp.getString(KEY_GUEST_ID, "") ?: ""
            if (id.isEmpty()) {
                // The 36-character UUID loses its four hyphens, leaving 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "")
                // The id and the creation time go into one edit, so a new account never gets an id
                // without a time; apply writes asynchronously, but later reads see the values at
                // once.
                sp.edit().putString(KEY_GUEST_ID, id)
                    .putLong(KEY_USER_CREATE_TIME, System.currentTimeMillis()).apply()
            }
            return id
        }

    val userId: String
        get() = sp.getString(KEY_USER_ID, "") ?: ""

    val userCreateTime: Long
        get() {
            // A new install's account gets its creation time with its guest id.
            guestId
            // Returns 0 only when an id exists without a time, for example one set through
            // refreshGuestId after logout.
            return sp.getLong(KEY_USER_CREATE_TIME, 0L)
        }

    fun fullLogin(info: UserLoginInfo) {
        sp.edit().putString(KEY_USER_ID, info.userId).apply()
    }

    /**
     * Replaces the id but leaves the creation time untouched.
     */
    fun refreshGuestId(guestId: String) {
        sp.edit().putString(KEY_GUEST_ID, guestId).apply()
    }

    fun refreshUserCreateTime(time: Long) {
        sp.edit().putLong(KEY_USER_CREATE_TIME, time).apply()
    }

    fun refreshOaid(oaid: String) {
        OaidHelper.oaid = oaid
    }

    fun logout() {
        // KEY_NOTIFICATION_CONFIG is not removed, so the notification choice survives logout.
        sp.edit().remove(KEY_GUEST_ID).remove(KEY_USER_ID).remove(KEY_USER_CREATE_TIME).apply()
    }

    fun saveNotificationConfig(open: Boolean) {
        sp.edit().putBoolean(KEY_NOTIFICATION_CONFIG, open).apply()
    }

    /**
     * True until a value has been saved.
     */
    fun notificationConfig(): Boolean = sp.getBoolean(KEY_NOTIFICATION_CONFIG, true)
}
