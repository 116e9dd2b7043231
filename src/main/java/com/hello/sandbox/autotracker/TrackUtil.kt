/*
 * Builds a JSON record of an APK file on disk for tracking events, reading it through the package
 * manager without installing it.
 */
package com.hello.sandbox.autotracker

import android.support.v4.media.PathUtils

import com.hello.sandbox.utils.AbiUtils

import java.io.File

import org.json.JSONObject

import top.drararen.blackboxa.app.App

object TrackUtil {

    fun getTrackAppInfo(eventAppName: String, apkPath: String) : JSONObject {
        val json = JSONObject()
        // A missing or unparseable archive returns an empty JSON object instead of failing.
        val packageInfo = App.getInstance().packageManager.getPackageArchiveInfo(apkPath, 0) ?: return json
        json.put(
            eventAppName,
            packageInfo.applicationInfo!!.loadLabel(App.getInstance().packageManager).toString()
        )
        val packageName = packageInfo.applicationInfo!!.packageName
        val versionName = packageInfo.versionName
        json.put("add_app_success_package", packageName)
        json.put("add_app_success_version", versionName)
        // The ABI falls back to unknown when the path does not exist.
        json.put("add_app_success_abi", if (PathUtils.exists(apkPath)) AbiUtils.getSupportAbi(File(apkPath)) else "unknown")
        return json
    }
}
