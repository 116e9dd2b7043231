/*
 * Fetches remote config with a signed request, parses it into ConfigInfo and distributes it.
 * getData builds the request with a seconds timestamp and a SHA-256 sign. On success it passes the
 * body through convertResult, which calls back only when the JSON parses. getConfigData stores ad,
 * suggested-app, game-center and two preference values, then posts the config to configModel.
 * Failures, empty bodies and parse errors produce no callback, so configModel stays unchanged.
 */
package com.hello.sandbox.ui.home

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.Constant
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.suggest.SuggestAppsRepository
import com.hello.sandbox.ui.GameCenterAct
import com.hello.sandbox.ui.upgrade.RequestInfo
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.SharedPrefUtils
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.view.base.BaseViewModel

class ConfigViewModel : BaseViewModel() {

    companion object {
        /**
         * Null or empty JSON and parse exceptions return without calling block. A parsed reply
         * calls block even when data is null.
         */
        internal fun convertResult(json: String?, block: (ConfigInfo?) -> Unit) {
            if (TextUtils.isEmpty(json)) return
            try {
                var result = GsonUtils.fromJson(json, ConfigInfoResult::class.java)
                result?.let { block.invoke(it.data) }
            } catch (e: Exception) {
            }
        }

        /**
         * The literals "android" and "cn_mihe_1" must match the os and version fields that getData
         * sends.
         */
        private fun generateSign(ts: Long): String {
            val clientAppId = Constant.APP_ID
            val clientAppSecret = Constant.APP_SECRET
            val distributionChannel = "cn_mihe_1"
            val systemVersion = "android"
            return EncryptUtil.getSHA256(clientAppId + clientAppSecret + systemVersion + ts + distributionChannel)
        }

        /**
         * Asynchronous: block runs only from the success callback, and the empty failure handler
         * means errors never reach it.
         */
        fun getData(block: (ConfigInfo?) -> Unit) {
            val ts = System.currentTimeMillis() / 1000
            HttpUtil.postWithCallback(
                Network.okHttpClient,
                url = Constant.CONFIG_URL,
                request = RequestInfo(
                    appId = Constant.APP_ID,
                    version = "cn_mihe_1",
                    timestamp = ts,
                    os = "android",
                    sign = generateSign(ts)
                ),
                formBody = null,
                success = {
                    convertResult(it) {
                        block.invoke(it)
                    }
                },
                failure = {
                })
        }
    }


    val configModel = MutableLiveData<ConfigInfo>()

    /**
     * 获取广告配置数据
     */
    fun getConfigData() {
        launchOnUI {
            ConfigViewModel.getData {
                // A null config is dropped, so nothing is saved or posted.
                it?.let {
                    ADHelper.saveAdEnableConfigs(it)
                    SuggestAppsRepository.saveSuggestedList(it)
                    GameCenterAct.saveGameCenterConfig(it.gameCenterConfig)
                    SharedPrefUtils.saveStableData(App.getInstance(),
                        "vivo_can_show_dual_app", it.vivoCanShowDualApp)
                    SharedPrefUtils.saveStableData(App.getInstance(),
                        "use_feed_ad", it.useFeedAd)
                    // postValue runs after all saves, so observers see a config that has already
                    // been persisted.
                    configModel.postValue(it)
                }
            }
        }
    }
}
