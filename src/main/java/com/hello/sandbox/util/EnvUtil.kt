package com.hello.sandbox.util

import com.hello.sandbox.common.util.UtilSDk

/**
 * The backend environment chosen in the test tools: true is staging, false (the default)
 * production.
 */
class EnvUtil {

    companion object {
        private const val KEY_NETWORK_ENV = "key_network_env"

        @JvmStatic
        val env: Boolean
            get() = SharedPrefUtils.getBooleanWithDefault(UtilSDk.context, KEY_NETWORK_ENV, false)

        @JvmStatic
        fun switchEnv(staging: Boolean) {
            SharedPrefUtils.saveData(UtilSDk.context, KEY_NETWORK_ENV, staging)
        }

        @JvmStatic
        fun isStaging(): Boolean = env
    }
}
