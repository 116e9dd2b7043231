/*
 * Follows both paths of home's suggestion row. A suggestion already on the device is added to the
 * sandbox after its confirm dialog. One not on the device starts a market intent, and a later
 * package-added broadcast adds it. Items come from the adapter's list field b, and each click
 * calls onSuggestItemClick directly with the item and its position.
 */
package com.hello.sandbox.ui.home

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.ui.home.HomeTestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J7: suggestions from the shipped or the saved list; one on the device is added after a confirm, another opens the market and is added once installed. */
@RunWith(RobolectricTestRunner::class)
class SuggestedAppsTest {

    @Test
    fun suggestionIsAddedOrTakenToTheMarketThenAutoAdded() {
        // Only the first suggestion is on the device when home starts, and that difference chooses
        // the two paths below.
        HomeTestSupport.putDeviceApp("com.tencent.mm", "微信")
        val home = HomeTestSupport.startHome().get()
        val frag = HomeTestSupport.homeFrag(home)
        // b holds the adapter's items, and the shipped list must contain both suggested packages.
        val suggestions = frag.suggestRecyclerViewAdapter().b
        assertTrue(suggestions.map { it.packageName }.containsAll(listOf("com.tencent.mm", "com.tencent.mobileqq")))

        val wechat = suggestions.first { it.packageName == "com.tencent.mm" }
        frag.onSuggestItemClick(frag.suggestRecyclerView(), wechat, 0)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_popup_confirm).performClick()
        idle()
        assertTrue(SandBoxCore.get().isInstalled("com.tencent.mm", 0))

        val qq = suggestions.first { it.packageName == "com.tencent.mobileqq" }
        frag.onSuggestItemClick(frag.suggestRecyclerView(), qq, 1)
        idle()
        // The market intent is started through the application, not HomeAct, so the application's
        // shadow is the one read.
        assertEquals("market://details?id=com.tencent.mobileqq", shadowOf(home.application).nextStartedActivity.dataString)

        // The app is put on the device and the package-added broadcast with a package: URI is sent
        // by hand; after idle, home must have added it to the sandbox.
        HomeTestSupport.putDeviceApp("com.tencent.mobileqq", "QQ")
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.tencent.mobileqq")))
        idle()
        assertTrue(SandBoxCore.get().isInstalled("com.tencent.mobileqq", 0))
    }
}
