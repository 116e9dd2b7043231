/*
 * Builds the intent that starts SystemInstallAppActivity. It packs the app details under the extra
 * keys that activity reads, and defines the keys shared with whoever reads its result.
 */
package com.hello.sandbox.ad.vsys

import android.content.Intent
import com.hello.sandbox.SandBoxCore

fun installApp(
    source: String,
    appFromSystem: Boolean,
    appPackage: String? = "",
    appName: String? = "",
    appFromInputAddAppMid: String? = "",
    addAppFrom: String? = ""
): Intent {
    // The result keys below only reach a caller that starts this intent for a result.
    return Intent(SandBoxCore.getContext(), SystemInstallAppActivity::class.java).apply {
        putExtra("key_app_name", appName)
        putExtra("key_app_package", appPackage)
        putExtra("key_app_source_dir", source)
        putExtra(KEY_APP_FROMSYSTEM, appFromSystem)
        putExtra(KEY_APP_ADD_APP_MID_FROM_INPUT, appFromInputAddAppMid)
        putExtra(KEY_APP_ADD_APP_FROM, addAppFrom)
    }
}

const val KEY_APP_FROMSYSTEM: String = "key_app_fromSystem"
const val KEY_APP_ADD_APP_MID_FROM_INPUT: String = "key_app_addAppMidFromInput"
const val KEY_APP_ADD_APP_FROM: String = "key_app_addAppFrom"

/**
 * Filled by SystemInstallAppActivity.finishActivity when an install result exists.
 */
const val KEY_INSTALL_APP_RESULT: String = "key_install_app_result"
const val KEY_NEED_OPEN_APP: String = "key_need_open_app"
