package com.hello.sandbox.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.hello.sandbox.utils.RomUtil

/**
 * Opens an app's page in the market, the ROM's own market app where it is installed.
 */
object MarketHelper {

    private fun romMarketPackage(): String? = when {
        RomUtil.isXiaomi() -> "com.xiaomi.market"
        RomUtil.isHuawei() -> "com.huawei.appmarket"
        RomUtil.isOppo() -> "com.heytap.market"
        RomUtil.isVivo() -> "com.bbk.appstore"
        else -> null
    }

    @JvmStatic
    fun getGoToAppMargetIntent(context: Context, packageName: String, callFromProfileOwner: Boolean): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val market = romMarketPackage()
        if (market != null && context.packageManager.getLaunchIntentForPackage(market) != null) {
            intent.setPackage(market)
        }
        return intent
    }

    @JvmStatic
    fun gotoMarket(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("MarketHelper", "no market for $intent", e)
        }
    }
}
