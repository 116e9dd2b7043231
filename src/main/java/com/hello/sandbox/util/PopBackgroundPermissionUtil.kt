package com.hello.sandbox.util

import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Binder

import com.hello.sandbox.utils.RomUtil

/**
 * The "open pages from the background" permission that Xiaomi and vivo ROMs add. Other ROMs have
 * none, so they always allow it.
 */
object PopBackgroundPermissionUtil {

    // MIUI's app op for starting activities from the background
    private const val OP_BACKGROUND_START_ACTIVITY = 10021

    @JvmStatic
    fun hasPopupBackgroundPermission(context: Context): Boolean = when {
        RomUtil.isXiaomi() -> runCatching {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            method.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Binder.getCallingUid(), context.packageName) ==
                    AppOpsManager.MODE_ALLOWED
        }.getOrDefault(true)
        RomUtil.isVivo() -> runCatching {
            context.contentResolver.query(
                Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity"),
                null, "pkgname = ?", arrayOf(context.packageName), null
            )?.use { cursor ->
                // 0 is allowed in vivo's permission table
                !cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow("currentstate")) == 0
            } ?: true
        }.getOrDefault(true)
        else -> true
    }
}
