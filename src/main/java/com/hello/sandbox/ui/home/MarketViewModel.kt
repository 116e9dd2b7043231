/*
 * Builds an intent that opens an app's store page and publishes it through marketIntent. On Xiaomi
 * ROMs it first shows loading and prefers a server or cached deeplink wrapped in an ACTION_VIEW
 * intent. Otherwise, or when no deeplink is found, it posts MarketHelper's intent.
 */
package com.hello.sandbox.ui.home

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.util.MarketHelper
import com.hello.sandbox.utils.RomUtil
import top.drararen.blackboxa.view.base.BaseViewModel

class MarketViewModel : BaseViewModel() {
    /**
     * Observers receive each resolved intent, and postValue keeps only the most recent one if
     * several arrive before delivery.
     */
    val marketIntent = MutableLiveData<Intent>()
    fun goToAppMarket(act: BaseAct, packageName: String, callFromProfileOwner: Boolean = false) {
        if (RomUtil.isXiaomi()){
            act.showLoading()
        }
        launchOnUI {
           // The default intent is built first, so it is ready whenever the deeplink is empty.
           val intent = MarketHelper.getGoToAppMarketIntent(act, packageName, callFromProfileOwner)
            if (RomUtil.isXiaomi()){
                val deeplink = MarketRepository.getXiaoMiDeeplink(act,packageName)
                // An empty deeplink from both the server and the cache falls through to the
                // default intent below.
                if (!TextUtils.isEmpty(deeplink)){
                    marketIntent.postValue(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(deeplink)
                    })
                    return@launchOnUI
                }
            }
            marketIntent.postValue(intent)
        }
    }
}
