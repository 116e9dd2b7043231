/*
 * Keeps two package-name lists in shared preferences, each stored as one comma-joined string under
 * its own key: one list for the profile space and one for the base space. Each save overwrites the
 * whole list, and each read splits the string back into a new ArrayList.
 */
package com.hello.sandbox.profile.owner.ui.data

import appinfo.InstalledAppInfo
import com.hello.sandbox.util.SharedPrefUtils
import top.drararen.blackboxa.app.App

/**
 * Packages known to the other space, kept in the preferences.
 */
object ProfileAppManager {
    private const val KEY_BASE_SPACE_INSTALLED_PACKAGES = "key_base_space_installed_packages"
    private const val KEY_INSTALLED_PACKAGES = "key_profile_space_installed_packages"

    /**
     * The packages of the profile space's app list, as last shown on the home tab.
     */
    fun getInstalledPackages(): ArrayList<String> {
        val saved = SharedPrefUtils.getStringData(App.appContext, KEY_INSTALLED_PACKAGES)
        // A missing value gives an empty list, and empty pieces are dropped, so "a,,b" reads back
        // as [a, b].
        return ArrayList(saved?.split(",")?.filter { it.isNotEmpty() } ?: emptyList())
    }

    fun saveInstalledPackages(apps: List<InstalledAppInfo>) {
        // Only the package names are stored, in list order.
        SharedPrefUtils.saveData(App.appContext, KEY_INSTALLED_PACKAGES, apps.joinToString(",") { it.packageName })
    }

    fun getBaseSpaceInstalledPackages(): ArrayList<String> {
        val saved = SharedPrefUtils.getStringData(App.appContext, KEY_BASE_SPACE_INSTALLED_PACKAGES)
        return ArrayList(saved?.split(",")?.filter { it.isNotEmpty() } ?: emptyList())
    }

    fun saveBaseSpaceInstalledPackages(packages: ArrayList<String>) {
        SharedPrefUtils.saveData(App.appContext, KEY_BASE_SPACE_INSTALLED_PACKAGES, packages.joinToString(","))
    }
}
