/*
 * Row click callback with the app and its shown flag.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.pm.ApplicationInfo

interface ItemClickListen {
    fun onClick(pair: Pair<ApplicationInfo, Boolean>, position: Int)
}
