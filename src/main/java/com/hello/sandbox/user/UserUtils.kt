package com.hello.sandbox.user

import com.hello.sandbox.common.util.UtilSDk
import com.hello.sandbox.util.SharedPrefUtils

object UserUtils {

    /**
     * The lock password that AppLockActivity checks is set.
     */
    @JvmStatic
    fun hasSetPassword(): Boolean =
        SharedPrefUtils.getStringData(UtilSDk.context, "setting_password").isNotEmpty()
}
