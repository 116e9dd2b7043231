package com.hello.sandbox.profile.owner.ui.data

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import appinfo.InstalledAppInfo
import com.hello.sandbox.profile.owner.utils.Util

/**
 * ApplicationInfo → app-list item.
 */
fun ApplicationInfo.toAppInfo(context: Context): InstalledAppInfo {
    val pm = context.packageManager
    return InstalledAppInfo(
        loadLabel(pm).toString(),
        loadIcon(pm),
        packageName,
        sourceDir ?: "",
        false
    )
}

class ProfileRepository {

    /**
     * The apps of the profile space: every launcher app of this user (hidden ones too), except this
     * app and the home apps, with state 1 for a hidden one; with withMarketApps the app markets are
 * added.
     */
    fun getProfileSpaceApps(context: Context, withMarketApps: Boolean): List<InstalledAppInfo> {
        val skip = Util.getLauncherPackageName(context) + context.packageName
        val list = mutableListOf<InstalledAppInfo>()
        Util.getAllLauncherIntentResolversSorted(context)
            .map { it.activityInfo.applicationInfo }
            .distinctBy { it.packageName }
            .filter { !skip.contains(it.packageName) }
            .forEach {
                val app = it.toAppInfo(context)
                app.state = if (runCatching { Util.isHiddenApplication(context, it.packageName) }.getOrDefault(false)) 1 else 0
                list.add(app)
            }
        if (withMarketApps) {
            Util.getMarketApps(context).forEach { market ->
                if (list.none { it.packageName == market.packageName }) {
                    list.add(market)
                }
            }
        }
        return list
    }

    /**
     * The list saved by the last full query, read back without querying the launcher apps.
     */
    fun getLocalProfileSpaceApps(context: Context): List<InstalledAppInfo> {
        val pm = context.packageManager
        return ProfileAppManager.getInstalledPackages().mapNotNull {
            runCatching {
                pm.getApplicationInfo(it, PackageManager.MATCH_UNINSTALLED_PACKAGES).toAppInfo(context)
            }.getOrNull()
        }
    }
}
