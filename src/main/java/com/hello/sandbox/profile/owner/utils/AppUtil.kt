/*
 * Installs APK files and opens apps in the work profile. installApk checks the unknown-sources
 * permission first, then either launches the system installer or opens the settings screen. Both
 * results come back to the calling activity under request codes from ProfileOwnerEmptyActivity.
 * launchApp prepares the packages, starts the target app's launch intent with a fallback, and
 * records an analytics event with the app's source directory.
 */
package com.hello.sandbox.profile.owner.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.FileProvider

import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.autotracker.TrackUtil
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.utils.RomUtil

import java.io.File

@Suppress("DEPRECATION")
object AppUtil {

    /**
     * The authority is "files." plus the app's package name and must match a FileProvider declared
     * with it, or getUriForFile throws IllegalArgumentException.
     */
    private fun getInstallApkUri(context: Context, apkFile: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "files." + context.packageName,
            apkFile
        )
    }

    /**
     * Any exception here is only printed, so installApk cannot tell whether the installer opened.
     */
    private fun installApkAfterCheckPermission(activity: Activity, apkFile: File) {
        try {
            val intent = Intent()
                .setAction(Intent.ACTION_VIEW)
                .setDataAndType(
                    getInstallApkUri(activity, apkFile),
                    "application/vnd.android.package-archive"
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The read grant lets the installer open the content URI that FileProvider produced.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivityForResult(intent, ProfileOwnerEmptyActivity.REQ_ACTION_INSTALL_APP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 请求允许安装未知应用来源的授权
     */
    private fun startInstallPermissionSettingActivity(activity: Activity) {
        // Opens the unknown-sources settings screen for the package in this URI.
        val packageURI: Uri = Uri.parse("package:com.hello.miheapp")
        val intent = Intent(
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            packageURI
        )
        activity.startActivityForResult(intent, ProfileOwnerEmptyActivity.REQ_ACTION_MANAGE_UNKNOWN_APP_SOURCES)
    }

    /**
     * Below Android O the permission counts as granted. After the installer is launched the
     * activity finishes. On the settings path it stays open to receive the result.
     */
    fun installApk(activity: Activity, apkFile: File) {
        val hasInstallPermission: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.packageManager.canRequestPackageInstalls()
        } else {
            true
        }
        if (hasInstallPermission) {
            installApkAfterCheckPermission(activity, apkFile)
            activity.finish()
        } else {
            startInstallPermissionSettingActivity(activity)
        }
    }

    fun launchApp(activity: Activity, thirdAppPackageName: String, thirdAppSourceDir: String) {
        // Called with false for the target package before its launch intent is looked up.
        Util.hiddenApplication(activity, thirdAppPackageName, false)

        // On OPPO ROMs each fixed package gets its own runCatching, so one failure does not stop
        // the rest.
        if(RomUtil.isOppo()) {
            val oppoPkgList: List<String> = listOf("com.nearme.gamecenter","com.oppo.usercenter",
                                "com.tencent.mobileqq","com.tencent.mm")
            oppoPkgList.forEach { pkg->
                runCatching {
                    Util.enableSystemApp(activity,pkg)
                    Util.hiddenApplication(activity, pkg, false)
                }
            }
        }

        val intent = Util.getAppOpenIntentByPackageName(
            activity,
            thirdAppPackageName
        )
        // With no launch intent nothing starts, but the tracking below still runs.
        if (intent != null) {
            val result = runCatching {
                activity.startActivity(intent)
            }
            // If startActivity throws, BaseSpaceEmptyActivity is started with the original intent,
            // the current user id and a custom action as extras. On success a ProfileMainActivity
            // hides its loading view.
            if (result.isFailure) {
                Util.startActivity(activity,
                    "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                    BaseSpaceEmptyActivity::class.java
                ) {
                    it.putExtra("key_action_custom", ProConstant.ACTION_START_PROFILE_SPACE_THIRD_APP)
                    it.putExtra("key_user_id", Util.currentUserId())
                    it.putExtra("key_start_app_intent", intent)
                }
            } else if (activity is ProfileMainActivity) {
                activity.hideLoading()
            }
        }
        var sourceDir: String = thirdAppSourceDir
        // "fake_path" marks an unknown source directory, which is looked up with
        // GET_UNINSTALLED_PACKAGES. If the lookup fails, the value stays "fake_path" and the check
        // below skips tracking.
        if ("fake_path" == thirdAppSourceDir) {
            runCatching {
                sourceDir = activity.packageManager.getPackageInfo(
                    thirdAppPackageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES
                ).applicationInfo.sourceDir
            }
        }
        if (sourceDir.isNotEmpty() && "fake_path" != sourceDir) {
            SensorsAnalyticsSdkHelper.getInstance().trackMC("open_app_mc",
                TrackUtil.getTrackAppInfo(
                    "open_app_mc_name",
                    sourceDir
                ))
        }
    }
}
