package com.hello.sandbox.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.hello.sandbox.ui.base.BaseAct

/**
 * App-market intents: a market:// link for the package, opened by whatever market the device has.
 */
object MarketHelper {

    fun getGoToAppMarketIntent(act: BaseAct, packageName: String, fromProfileOwner: Boolean): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("start_from_profile_owner", fromProfileOwner)
        return intent
    }

    /** Opens the intent; without an app that takes it nothing happens. */
    fun gotoMarket(act: Activity, intent: Intent) {
        runCatching { act.startActivity(intent) }
    }
}
