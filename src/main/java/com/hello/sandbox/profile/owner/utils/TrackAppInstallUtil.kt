/*
 * Holds three process-wide strings about an app addition, which clear resets to empty.
 */
package com.hello.sandbox.profile.owner.utils

object TrackAppInstallUtil {
    var addAppMidFrom: String = ""
    var addAppFrom: String = ""
    var packageName: String = ""
    fun clear() {
        addAppMidFrom = ""
        addAppFrom = ""
        packageName = ""
    }
}
