/*
 * Upgrade details; forceUpdateVersionCode reads its value from the extra map through readExtra.
 */
package com.hello.sandbox.ui.upgrade

import androidx.annotation.Keep

@Keep
data class UpgradeInfo(
    var url: String?,
    var toast: String?,
    var newVersion: String?,
    var newVersionCode: Long,
    var extra: Map<String, String>?
) {

    private fun readExtra(key: String): String {
        return extra?.get(key) ?: ""
    }

    /**
     * A missing or non-numeric force_update_version_code entry yields -1, because the parse
     * failure is caught.
     */
    fun forceUpdateVersionCode(): Int {
        return runCatching {
            Integer.parseInt(readExtra("force_update_version_code"))
        }.getOrDefault(-1)
    }

    fun downloadUrl(): String? {
        return url
    }
}
