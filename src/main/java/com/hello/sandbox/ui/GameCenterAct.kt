/*
 * Hosts a remote game web portal inside a WebView activity and holds the static helpers that
 * decide whether it is offered, build its signed login URL and link a remote game user id.
 * startGameCenter resolves a persistent open id, signs it into the launch URL, opens the activity
 * and then, on a worker thread, fetches and caches the game user id before sending a click
 * analytics event. Inside the page, a WebViewClient sends payment links to external apps and
 * reopens game-launch links as a fresh, title-less instance of this activity. Other pages load in
 * place with a Referer header.
 */
package com.hello.sandbox.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.GameCenterConfig
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.utils.Md5Utils
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.net.URLEncoder
import java.util.regex.Pattern
import org.json.JSONObject
import top.drararen.blackboxa.app.App

class GameCenterAct : BaseAct() {
    /**
     * Lazy lookup, so it must not be touched before setContentView in onCreate or findViewById
     * will not find the view.
     */
    private val mWebView by lazy { findViewById<WebView>(R.id.webview) }

    companion object {
        private const val PARAM_URL = "param_url"
        private const val PARAM_TITLE = "param_title"

        /**
         * Both keys go through the stable save/get calls, so the open id and game user id are
         * reused across launches instead of being regenerated.
         */
        private const val LAST_LOGIN_OPEN_ID = "last_login_open_id_v1"
        private const val LAST_LOGIN_GAME_USER_ID = "last_login_game_user_id_v1"

        private val avatarUrl =
            "https://images.example/v1/images/eyJpZCI6Ikk0WVNQSzRQVVdVWVY1Q0xBSVJZSDJVT1lDSzNKMzE0IiwidyI6MzAwLCJoIjozMDAsImQiOjAsIm10IjoiaW1hZ2UvanBlZyIsImRoIjoxNzA0MTI1NTcyNjgzMDE5MDUxfQ.png"

        /**
         * @return 游戏中心是否可用
         */
        fun gameCenterEnable(): Boolean {
            // The stored JSON is written by saveGameCenterConfig; an empty value means no config
            // has been saved or it was cleared.
            val configJson = SharedPrefUtils.getStringDataWithDefaultValue(
                App.getInstance(), "game_center_config", ""
            )
            val cur = "1.0.48"
            // The set starts holding the current version, so the version counts as excluded unless
            // a channel exclusion array replaces the set's contents.
            val sets = mutableSetOf(cur)
            var enable: Boolean
            if (!configJson.isNullOrEmpty()) {
                val json = JSONObject(configJson)
                enable = json.optBoolean("enable", true)
                val channel = ChannelHelper.getChannel()
                val array = json.optJSONArray("exclude_version_$channel")
                // Example: with array ["1.0.40"] the set becomes {"1.0.40"} and the center stays
                // enabled; with ["1.0.48"] or with no array at all, the set still holds cur and
                // the check below turns it off.
                if (array != null) {
                    sets.remove(cur)
                    for (i in 0 until array.length()) {
                        array.getString(i)?.let { sets.add(it) }
                    }
                }
            } else {
                enable = true
            }
            // Net rule: enabled only when a config exists, its enable flag is true or absent, and
            // an exclude_version_<channel> array exists that does not list the current version.
            if (enable && sets.contains(cur)) {
                enable = false
            }
            return enable
        }

        /**
         * 启动游戏中心
         */
        fun startGameCenter(context: Context) {
            // The open id is resolved once and shared by the URL and the background id lookup, so
            // both are signed for the same user.
            val openId = getOpenId()
            val initUrl = initGameUrl(openId)
            val intent = Intent(context, GameCenterAct::class.java)
            intent.putExtra(PARAM_URL, initUrl)
            // The Intent built from a class always has a component, which makes the !! safe; the
            // activity component is switched on before it is started.
            context.packageManager.setComponentEnabledSetting(
                intent.component!!,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            context.startActivity(intent)
            // Runs after startActivity, so the page opens without waiting for the network call.
            initGameId(openId)
        }

        /**
         * 数据打点
         */
        fun getGameUserInfo(): JSONObject {
            // Also calls getOpenId, which saves the open id again as a side effect.
            val gameUserId = SharedPrefUtils.getStableStringData(
                App.getInstance(), LAST_LOGIN_GAME_USER_ID
            )
            val info = JSONObject()
            info.put("game_user_id", gameUserId)
            info.put("game_open_id", getOpenId())
            info.put("game_oaid", OaidHelper.oaid)
            return info
        }

        /**
         * 游戏id
         */
        private fun initGameId(openId: String) {
            // Network I/O is kept off the calling thread; nothing here waits for or joins this
            // thread.
            val thread = Thread {
                val preferences = App.getInstance()
                var userId = SharedPrefUtils.getStableStringData(preferences, LAST_LOGIN_GAME_USER_ID)
                // The auth endpoint is queried only when no game user id is cached; afterwards
                // each launch only sends the click event.
                if (userId.isNullOrEmpty()) {
                    var url = "https://auth.shandw.com/thiauthnew/?"
                    url += initSignInfo(openId)
                    val call = HttpUtil.get(Network.okHttpClient, url, null)
                    Log.d("GameCenterAct", call)
                    try {
                        if (call.isNotEmpty()) {
                            val result = JSONObject(call)
                            // The id is saved and the event sent only when result equals 1 and the
                            // id is non-empty; any other response or a parse error leaves the
                            // cache empty, so the next launch retries.
                            if (result.optInt("result", 0) == 1) {
                                userId = result.optString("id", "")
                                if (userId.isNotEmpty()) {
                                    SharedPrefUtils.saveStableData(preferences, LAST_LOGIN_GAME_USER_ID, userId)
                                    // 点击中“游戏中心”的次数
                                    trackGameCenterClickEvent()
                                }
                            }
                        }
                    } catch (e: Throwable) {
                    }
                } else {
                    // 点击中“游戏中心”的次数
                    trackGameCenterClickEvent()
                }
            }
            thread.start()
        }

        private fun getOpenId(): String {
            // Fallback chain: cached open id, then the OAID, then the guest id. An all-zero OAID
            // is cleared so that it falls through to the guest id.
            var result = SharedPrefUtils.getStableStringData(App.getInstance(), LAST_LOGIN_OPEN_ID)
            if (TextUtils.isEmpty(result)) {
                result = OaidHelper.oaid
            }
            if ("00000000-0000-0000-0000-000000000000" == result) {
                result = ""
            }
            if (TextUtils.isEmpty(result)) {
                result = UserManager.getInstance().guestId
            }
            // Saving on every call makes the first resolved value stick for later launches.
            SharedPrefUtils.saveStableData(App.getInstance(), LAST_LOGIN_OPEN_ID, result)
            return result
        }

        private fun initGameUrl(openId: String): String {
            var url = "https://www.shandw.com/auth/?"
            url += initSignInfo(openId)
            // The sdw_simple value comes from remote config as a long; the other flags are fixed
            // at 1.
            url += "&sdw_simple=${AGConnectConfig.getInstance().getValueAsLong("game_center_sdw_simple")}&sdw_ld=1&sdw_kf=1&sdw_dl=1&sdw_bt=1&sdw_sy=1"
            return url
        }

        private fun initSignInfo(openId: String): String {
            // Seconds since epoch, so signatures created within the same second share a timestamp.
            val time = System.currentTimeMillis() / 1000
            // The MD5 covers the raw, unencoded field values with the secret appended after the
            // last field, while the query string below carries URL-encoded values without the
            // secret. For example, an open id "a b" is signed as "a b" and sent as "a+b".
            val originSign = "channel=YOUR_CHANNEL_ID&openid=$openId&time=$time&nick=$openId&avatar=$avatarUrl&sex=0&phone=12345678901YOUR_APP_SECRET"
            val sign = Md5Utils.md5(originSign).lowercase()

            val decodedSign = "channel=YOUR_CHANNEL_ID&openid=${URLEncoder.encode(openId)}&time=$time&nick=${URLEncoder.encode(openId)}&avatar=${URLEncoder.encode(avatarUrl)}&sex=0&phone=12345678901"
            return "$decodedSign&sign=$sign"
        }

        // 点击中“游戏中心”的次数
        private fun trackGameCenterClickEvent() {
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_button_h5game_module_click", getGameUserInfo())
        }

        fun saveGameCenterConfig(config: GameCenterConfig?) {
            // A null config clears the key, which makes gameCenterEnable take the empty-config
            // path and return false.
            if (config == null) {
                SharedPrefUtils.clearKey(App.getInstance(), "game_center_config")
                return
            }
            val json = GsonUtils.toJson(config)
            SharedPrefUtils.saveData(App.getInstance(), "game_center_config", json)
        }

        /**
         * Launch-game pages open in a new instance with PARAM_TITLE false, which hides the
         * navigation bar and loads with the Referer header.
         */
        private fun startGame(context: Context, url: String) {
            val intent = Intent(context, GameCenterAct::class.java)
            intent.putExtra(PARAM_URL, url)
            intent.putExtra(PARAM_TITLE, false)
            context.startActivity(intent)
        }
    }

    private fun isStartGameUrl(url: String): Boolean {
        // Two URL shapes count as a game launch: the /m/game/ form, which needs a non-empty gid
        // query parameter, and /mi/game/<digits>.html?, matched anywhere in the string.
        if (url.contains("https://www.shandw.com/m/game/?")) {
            val uri = Uri.parse(url)
            val gid = runCatching { uri.getQueryParameter("gid") }.getOrNull()
            return gid.isNullOrEmpty().not()
        } else {
            // https://www.shandw.com/mi/game/44572.html?
            val pattern = Pattern.compile("https://www\\.shandw\\.com/mi/game/(\\d+)\\.html\\?")
            val matcher = pattern.matcher(url)
            return matcher.find()
        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.d("TAG.url=", url)
            // These are substring checks on the whole URL, so any link containing these words,
            // even inside an https URL, goes to an external app instead of loading in the WebView.
            if (url.contains("weixin") || url.contains("alipay")) {
                ToastUtil.alert("唤起支付中...")
                try {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(url)
                    this@GameCenterAct.startActivity(intent)
                } catch (e: Throwable) {
                    ToastUtil.alert("未找到可用的支付应用")
                }
                return true
            } else {
                // Any URL containing "https" is handled here and reported as consumed; all other
                // URLs fall through to the default WebViewClient behaviour.
                if (url.contains("https")) {
                    if (isStartGameUrl(url)) {
                        startGame(this@GameCenterAct, url)
                        return true
                    }
                    val header = HashMap<String, String>()
                    header["Referer"] = "http://www.shandw.com"
                    view.loadUrl(url, header)
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_webview)
        val url = intent.getStringExtra(PARAM_URL)
        // Defaults to true when the extra is absent, as with startGameCenter; only startGame
        // passes false.
        val hasTitle = intent.getBooleanExtra(PARAM_TITLE, true)
        if (!hasTitle) {
            this.findViewById<View>(R.id.vnNavigationbar).visibility = View.GONE
        } else {
            // The navigation bar acts as a back control: it steps back through WebView history
            // first and finishes the activity only when there is no history left.
            ViewUtil.singleClickListener(findViewById(R.id.vnNavigationbar)) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack()
                } else {
                    finish()
                }
            }
        }
        // Settings are applied before loadUrl so the first page already runs with JavaScript, DOM
        // storage and caching enabled.
        val ws = mWebView.settings
        ws.allowFileAccess = false
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        ws.setSupportZoom(true)
        ws.builtInZoomControls = true
        ws.useWideViewPort = true
        ws.setSupportMultipleWindows(false)

        ws.setAppCacheEnabled(true)
        ws.databaseEnabled = true
        ws.domStorageEnabled = true
        ws.javaScriptEnabled = true
        ws.pluginState = WebSettings.PluginState.ON
        ws.setGeolocationEnabled(true)
        ws.cacheMode = WebSettings.LOAD_DEFAULT
        ws.setAppCacheMaxSize(Long.MAX_VALUE)
        ws.setAppCachePath(getDir("appcache", Context.MODE_PRIVATE).path)
        ws.databasePath = getDir("databases", Context.MODE_PRIVATE).path
        ws.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).path)
        // This later assignment wins, so plugin state ends as ON_DEMAND rather than ON.
        ws.pluginState = WebSettings.PluginState.ON_DEMAND
        mWebView.webChromeClient = WebChromeClient()
        mWebView.webViewClient = webViewClient
        // Title-less game-launch pages get the same Referer header that shouldOverrideUrlLoading
        // adds to in-page https loads.
        if (!hasTitle) {
            val header = HashMap<String, String>()
            header["Referer"] = "http://www.shandw.com"
            mWebView.loadUrl(url, header)
        } else {
            mWebView.loadUrl(url)
        }
    }
}
