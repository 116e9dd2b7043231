package com.hello.sandbox.profile.owner.ui.data

import com.hello.sandbox.util.SharedPrefUtils
import top.drararen.blackboxa.app.App

/**
 * Packages known to the other space, kept in the preferences.
 */
object ProfileAppManager {
    private const val KEY_BASE_SPACE_INSTALLED_PACKAGES = "key_base_space_installed_packages"

    fun getBaseSpaceInstalledPackages(): ArrayList<String> {
        val saved = SharedPrefUtils.getStringData(App.appContext, KEY_BASE_SPACE_INSTALLED_PACKAGES)
        return ArrayList(saved?.split(",")?.filter { it.isNotEmpty() } ?: emptyList())
    }

    fun saveBaseSpaceInstalledPackages(packages: ArrayList<String>) {
        SharedPrefUtils.saveData(App.appContext, KEY_BASE_SPACE_INSTALLED_PACKAGES, packages.joinToString(","))
    }
}
