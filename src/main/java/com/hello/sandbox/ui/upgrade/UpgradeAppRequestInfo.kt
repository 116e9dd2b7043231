/*
 * Request payload; appId, versionCode and timestamp may be null, but sign may not.
 */
package com.hello.sandbox.ui.upgrade

import androidx.annotation.Keep

@Keep
class UpgradeAppRequestInfo(
    var appId: String?, var versionCode: Int?,
    var timestamp: Long?, var sign: String
)
