package com.hello.sandbox.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.hello.sandbox.profile.owner.utils.Util

import com.hello.sandbox.common.util.UtilSDk

/**
 * The chosen mode: 1 basic (the sandbox in this user), 2 work (the apps in the managed profile).
 * Nothing saved yet means basic.
 */
object WorkModeUtil {

    const val MODE_BASIC = 1
    const val MODE_WORK = 2

    private const val KEY_WORK_MODE = "key_work_mode"

    @JvmStatic
    fun saveWorkMode(context: Context, mode: Int) {
        SharedPrefUtils.saveData(context, KEY_WORK_MODE, mode)
    }

    @JvmStatic
    fun isProMode(context: Context): Boolean =
        SharedPrefUtils.getIntDataWithDefault(context, KEY_WORK_MODE, MODE_BASIC) == MODE_WORK

    @JvmStatic
    fun isBaseMode(context: Context): Boolean = !isProMode(context)

    /**
     * A work profile exists beside this user (user 999 is a ROM's dual-app space, not one).
     */
    @JvmStatic
    fun isWorkModeAdded(context: Context): Boolean = Util.profileOwnerIsOpen(context)

    /**
     * A managed profile can be provisioned on this device (API 26 and above).
     */
    @JvmStatic
    fun canOpenProMode(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                UtilSDk.context.packageManager.hasSystemFeature(PackageManager.FEATURE_MANAGED_USERS)
}
