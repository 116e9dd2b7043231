/*
 * Decides whether the app may show ads and starts the TTAdSdk. init fetches remote config and
 * saves its ad switches, invalid slots, no-ad window, slot map and feed gaps to SharedPreferences.
 * adEnabled later reads those saved values together with the user's account age, privacy consent,
 * the server switch and today's rewarded-video count to approve or refuse one slot. Rewarded-video
 * views are counted per day using a count key plus a date key, and the total is mirrored in
 * lookRewardViewCount. A separate "ad_slot_config" preferences file holds per-slot show times and
 * is cleared whenever its stored version string changes.
 */
package com.hello.sandbox.ad

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.google.gson.reflect.TypeToken
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.suggest.SuggestAppsRepository
import com.hello.sandbox.ui.GameCenterAct
import com.hello.sandbox.ui.home.AdSlotConfig
import com.hello.sandbox.ui.home.ConfigInfo
import com.hello.sandbox.ui.home.ConfigViewModel
import com.hello.sandbox.ui.splash.PrivacyPolicyHelper
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.EnvUtil
import com.hello.sandbox.util.FileUtil
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.TimeHelper
import com.hello.sandbox.util.StringUtils
import java.io.ByteArrayOutputStream
import kotlin.math.max
import org.json.JSONObject
import top.drararen.blackboxa.app.App

object ADHelper {

    const val TAG = "ADHelper"

    // 开屏广告位
    const val AD_ID_SPLASH = "102803124"

    //在桌面应用启动广告位
    const val AD_ID_LAUNCHER_APP = "102802261"

    //信息流广告位
    const val AD_ID_FEED = "102802074"

    //激励视频广告位
    const val AD_REWARD_VIDEO_AD = "102802159"

    //输入密码的激励视频广告位
    const val AD_REWARD_VIDEO_AD_PASSWORD = "102806448"

    //从应用游戏界面返回广告位
    const val AD_ID_BACK_FROM_LAUNCHER_APP = "102806724"

    // 返回主界面插屏广告位
    const val AD_ID_INTERSTITIAL_BACK_MAIN = "4078761695211310"

    // 空间广告位
    const val AD_ID_INTERSTITIAL = "102806301"

    // 华为广告配置开关
    const val KEY_HUAWEI_AD_ENABLE = "key_huawei_ad_enable"

    // 华为广告版本排除
    const val KEY_HUAWEI_AD_ENABLE_EXCLUDE_VERSIONS = "key_huawei_ad_enable_exclude_versions"

    // vivo 广告配置开关
    private const val KEY_VIVO_AD_ENABLE = "key_vivo_ad_enable"

    // vivo 广告版本排除
    private const val KEY_VIVO_AD_ENABLE_EXCLUDE_VERSIONS = "key_vivo_ad_enable_exclude_versions"

    // 无广告时间长度
    const val KEY_NO_AD_TIME = "key_no_ad_time"

    // 无效广告位
    const val KEY_INVALID_AD_SLOT = "key_invalid_ad_slot"

    // 广告位配置数据
    const val KEY_AD_SLOT_CONFIG = "key_ad_slot_config"

    // 激励视频广告观看数量
    const val KEY_REWARD_VIDEO_COUNT = "key_reward_video_count"

    // 激励视频广告观看日期
    const val KEY_REWARD_VIDEO_DATE = "key_reward_video_date"

    // 激励视频提示文案
    const val KEY_REWARD_VIDEO_GUIDE = "key_reward_video_guide"

    // 信息流广告间隔
    private const val KEY_FEED_AD_GAP_COUNT = "key_feed_ad_gap_count"

    // 宫格信息流广告间隔
    private const val KEY_FEED_GRID_AD_GAP_COUNT = "key_feed_gird_ad_gap_count"

    //开屏广告片标签
    const val AD_SLOT_TAG_SPLASH = "ad_slot_tag_splash"
    const val AD_SLOT_TAG_FEED = "ad_slot_tag_feed"

    //双开应用页点击图标时广告位
    const val AD_SLOT_TAG_ADD_APP = "ad_slot_tag_add_app"

    //换图标时广告位
    const val AD_SLOT_TAG_CHANGE_APP_ICON = "ad_slot_tag_change_app_icon"

    //修改密码时广告位
    const val AD_SLOT_TAG_CHANGE_PASSWORD = "ad_slot_tag_change_password"

    //双开应用点击图标或者打开双开应用或者打开多账号时广告位
    const val AD_SLOT_TAG_LAUNCHER_APP = "ad_slot_tag_launcher_app"

    //去看广告时广告位
    const val AD_SLOT_TAG_NO_AD_BY_VIEW_AD = "ad_slot_tag_no_ad_by_view_ad"

    //从应用游戏界面返回广告位
    const val AD_SLOT_TAG_BACK_FROM_LAUNCHER_APP = "ad_slot_tag_back_from_launcher_app"

    /**
     * 180000 ms is 3 minutes, the no-ad window for new users that init picks on staging builds.
     */
    private const val AD_NEW_USER_OUT_TIME_DEFAULT_3_MINUTE = 180000L

    /**
     * 21600000 ms is 6 hours, the no-ad window init picks on every build that is not staging.
     */
    private const val AD_NEW_USER_OUT_TIME_DEFAULT_6_HOUR = 21600000L

    /**
     * Default no-ad window for new users. It is the fallback when KEY_NO_AD_TIME has never been
     * saved. It stays 0 until init runs, so before that adEnableForNewUser passes for any user
     * whose creation time is not in the future.
     */
    var adNewUserOutTime = 0L

    //看激励视频广告数量
    var lookRewardViewCount = 0

    /**
     * Slot config map, keyed by string. Either the remote config replaces it in
     * saveAdEnableConfigs, or the end of init reloads it.
     */
    private var adSlotConfig = mapOf<String, AdSlotConfig>()

    /**
     * Set only after TTAdSdk.init and start have been called, so that repeated init calls never
     * start the SDK twice.
     */
    private var isInit = false

    /**
     * Synchronized, so two threads calling init cannot both pass the isInit check in initAD.
     */
    @Synchronized
    fun init(applicationContext: Context) {
        AdSwitchHelper.fetchAdSwitch()
        // Only a non-null result is persisted. On a null result the values saved earlier stay in
        // effect for the channel and slot checks.
        ConfigViewModel.getData { result ->
            result?.let { data ->
                saveAdEnableConfigs(data)
                GameCenterAct.saveGameCenterConfig(data.gameCenterConfig)
                SharedPrefUtils.saveStableData(App.getInstance(), "vivo_can_show_dual_app", data.vivoCanShowDualApp)
                SharedPrefUtils.saveStableData(App.getInstance(), "use_feed_ad", data.useFeedAd)

                SuggestAppsRepository.saveSuggestedList(data)
            }
        }

        // Reads the channel flags from preferences. If the callback above has already saved the
        // new switches, those are used; otherwise the values from an earlier run are used.
        if (enableAdForChannel()) {
            initAD(applicationContext)
        }

        adNewUserOutTime = if (EnvUtil.isStaging()) {
            AD_NEW_USER_OUT_TIME_DEFAULT_3_MINUTE
        } else AD_NEW_USER_OUT_TIME_DEFAULT_6_HOUR

        // Runs before the slot map is loaded, so stale show times from another version are cleared
        // first.
        initAdSlotConfigFile()

        // Reloads the map from preferences. If the config callback has already stored a slot map,
        // this reads the same data back.
        adSlotConfig = initAdSlotConfig(applicationContext)
    }

    private fun initAdSlotConfig(applicationContext: Context): Map<String, AdSlotConfig> {
        val data = SharedPrefUtils.getStringData(applicationContext, KEY_AD_SLOT_CONFIG)
        // Cached JSON is tried first. A parse error is swallowed and falls through to the bundled
        // asset default, as does an empty or missing value.
        if (!data.isNullOrEmpty()) {
            try {
                return GsonUtils.getDataMap(
                    data,
                    object : TypeToken<Map<String, AdSlotConfig>>() {}.type
                )
            } catch (e: Throwable) {
            }
        }

        return getDataFromAssets(applicationContext, "ad_plant_config_default.json")
    }

    /**
     * True once the time since user creation reaches the saved no-ad window. For example, with
     * noAdTime 2 saved as 7,200,000 ms, a user created 3 hours ago passes and one created 1 hour
     * ago does not.
     */
    fun adEnableForNewUser() =
        System.currentTimeMillis() - UserManager.getInstance().userCreateTime >= SharedPrefUtils.getLongData(
            App.getInstance(),
            KEY_NO_AD_TIME,
            adNewUserOutTime
        )

    /**
     * 广告位 id 是否可用
     */
    @Suppress("UNUSED_PARAMETER")
    fun adSlotEnable(adSlotID: String, adSlotTag: String): Boolean {
        // The invalid slots are stored as one colon-joined string. The id is rejected if it
        // appears anywhere in that string; adSlotTag is ignored.
        val invalidAdSlot = SharedPrefUtils.getStringData(App.getInstance(), KEY_INVALID_AD_SLOT)
        return !invalidAdSlot.contains(adSlotID)
    }

    fun enableAdForChannel(): Boolean {
        // For the two channels checked here, either enabled flag is enough. Every other channel is
        // allowed without checking preferences.
        if (ChannelHelper.isHuaWei() || ChannelHelper.isVivo()) {
            return huaWeiAdEnable() || vivoAdEnable()
        }

        return true
    }

    private fun huaWeiAdEnable(): Boolean {
        if (ChannelHelper.isHuaWei()) {
            val enabled = SharedPrefUtils.getBooleanData(App.getInstance(), KEY_HUAWEI_AD_ENABLE)
            if (enabled) {
                val excludedVersions = SharedPrefUtils.getStringData(
                    App.getInstance(),
                    KEY_HUAWEI_AD_ENABLE_EXCLUDE_VERSIONS
                )
                // The exclude list is a colon-joined string, so this is a substring test for the
                // version "1.0.48".
                if ("1.0.48" !in excludedVersions) {
                    return true
                }
            }
        }
        return false
    }


    private fun vivoAdEnable(): Boolean {
        if (!ChannelHelper.isVivo()) {
            return false
        }
        val enabled = SharedPrefUtils.getBooleanData(App.getInstance(), KEY_VIVO_AD_ENABLE)
        if (enabled) {
            val excludedVersions = SharedPrefUtils.getStringData(
                App.getInstance(),
                KEY_VIVO_AD_ENABLE_EXCLUDE_VERSIONS
            )
            // Same rule as huaWeiAdEnable, but using the vivo keys. A disabled flag or the version
            // "1.0.48" being listed returns false.
            return "1.0.48" !in excludedVersions
        }
        return false
    }

    private fun initAD(context: Context) {
        if (isInit) return
        // The daily count is read here before the SDK starts, so adEnabled sees today's saved
        // views right after startup.
        lookRewardViewCount = readLookRewardViewCount()
        TTAdSdk.init(context, buildConfig(context))
        // Both callbacks are empty, so isInit is set whether start succeeds or fails.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
            }

            override fun fail(code: Int, msg: String?) {
            }
        })
        isInit = true
    }

    private fun buildConfig(applicationContext: Context): TTAdConfig {
        // Reads the mediation config bundled in assets into a String. The buffer starts at no less
        // than 8192 bytes. A missing asset or malformed JSON throws out of init.
        val inputStream = App.getInstance().assets.open("cjs_ad_config.json")
        val available = inputStream.available()
        val byteArrayOutputStream = ByteArrayOutputStream(max(8192, available))
        inputStream.copyTo(byteArrayOutputStream, 8192)
        val configJson = String(byteArrayOutputStream.toByteArray())
        inputStream.close()
        val mediationConfigUserInfoForSegment = MediationConfigUserInfoForSegment()
        // The distribution channel is passed to mediation as segment info.
        mediationConfigUserInfoForSegment.channel = ChannelHelper.getChannel()
        val mediationConfig = MediationConfig.Builder().setOpenAdnTest(false)
            .setCustomLocalConfig(JSONObject(configJson))
            .setMediationConfigUserInfoForSegment(mediationConfigUserInfoForSegment).build()
        return TTAdConfig.Builder()
            .appId("YOUR_AD_APP_ID")
            .appName("秘盒空间")
            .useMediation(true)
            .debug(false)
            .themeStatus(0)
            .supportMultiProcess(false)
            .customController(getTTCustomController())
            .setMediationConfig(mediationConfig)
            .build()
    }

    private fun getTTCustomController(): TTCustomController {
        // An anonymous subclass that overrides nothing, so every privacy-control hook keeps its
        // default behaviour.
        return object : TTCustomController() {}
    }


    fun hideSystemUI(activity: Activity) {
        val version = Build.VERSION.SDK_INT
        // Sets fullscreen immersive flags to hide both the status bar and the navigation bar.
        activity.window.let { window ->
            window.decorView.let { rootView ->
                rootView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                // Applies the flags again whenever system UI visibility changes, so bars the user
                // brings up are hidden once more.
                rootView.setOnSystemUiVisibilityChangeListener {
                    hideSystemUI(activity)
                }
            }
            // On API 28 and above, content is also laid out into display cutouts on the short
            // edges.
            if (version >= Build.VERSION_CODES.P) {
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
            }
        }
    }

    /**
     * Returns the stored count only when the saved date falls on the same day as now. A missing
     * date (0) or a date from an earlier day gives 0, which resets the count daily.
     */
    fun readLookRewardViewCount(): Int {
        val savedDate = SharedPrefUtils.getLongData(App.getInstance(), KEY_REWARD_VIDEO_DATE)
        if (savedDate != 0L) {
            val today = System.currentTimeMillis()
            if (TimeHelper.isSameDay(today, savedDate)){
                return SharedPrefUtils.getIntData(App.getInstance(), KEY_REWARD_VIDEO_COUNT)
            }
        } else return 0

        return 0
    }

    fun saveLookRewardViewCount(rewardCount: Int) {
        // The base is today's count, so a save on a new day starts from 0 rather than adding to
        // yesterday's total. For example, a stored count of 2 from yesterday plus 1 saves 1.
        val savedCount = readLookRewardViewCount()
        SharedPrefUtils.saveData(
            App.getInstance(),
            KEY_REWARD_VIDEO_COUNT,
            (savedCount + rewardCount)
        )
        // The date is written on every save, so the count is tied to the day of the latest view.
        SharedPrefUtils.saveData(
            App.getInstance(),
            KEY_REWARD_VIDEO_DATE,
            System.currentTimeMillis()
        )
        // Keeps the in-memory count equal to the stored value, so adEnabled reacts without
        // re-reading preferences.
        ADHelper.lookRewardViewCount = savedCount + rewardCount
    }

    fun feedAdGap(): Int {
        val feedAdGapCount =
            SharedPrefUtils.getIntDataWithDefault(App.getInstance(), KEY_FEED_AD_GAP_COUNT, 5)
        // The feed gap is never below 5. A saved 3 becomes 5, and a saved 8 stays 8.
        return if (feedAdGapCount < 5) 5 else feedAdGapCount
    }

    fun feedGridAdGap(): Int {
        val feedGridAdGapCount =
            SharedPrefUtils.getIntDataWithDefault(App.getInstance(), KEY_FEED_GRID_AD_GAP_COUNT, 5)
        // The grid gap is never below 15. The default of 5 is therefore raised to 15, and a saved
        // 18 stays 18.
        return if (feedGridAdGapCount < 15) 15 else feedGridAdGapCount
    }

    fun saveAdEnableConfigs(configInfo: ConfigInfo) {
        SharedPrefUtils.saveData(
            App.getInstance(),
            KEY_HUAWEI_AD_ENABLE,
            configInfo.huaweiAdEnable
        )
        // Null lists are saved as empty strings, so the exclusion and invalid-slot checks find
        // nothing to match.
        val huaweiAdEnableExcludeVersions = configInfo.huaweiAdEnableExcludeVersions ?: emptyList()
        SharedPrefUtils.saveData(
            App.getInstance(),
            KEY_HUAWEI_AD_ENABLE_EXCLUDE_VERSIONS,
            huaweiAdEnableExcludeVersions.joinToString(":")
        )

        SharedPrefUtils.saveData(
            App.getInstance(),
            KEY_VIVO_AD_ENABLE,
            configInfo.vivoAdEnable
        )
        val vivoAdEnableExcludeVersions = configInfo.vivoAdEnableExcludeVersions ?: emptyList()
        SharedPrefUtils.saveData(
            App.getInstance(),
            KEY_VIVO_AD_ENABLE_EXCLUDE_VERSIONS,
            vivoAdEnableExcludeVersions.joinToString(":")
        )

        SharedPrefUtils.saveData(
            App.getInstance(),
            KEY_INVALID_AD_SLOT,
            (configInfo.invalidAdSlot ?: emptyList()).joinToString(":")
        )

        // noAdTime is in hours and is saved as milliseconds. For example, 2 hours × 1000 × 60 × 60
        // gives 7,200,000.
        SharedPrefUtils.saveData(
            App.getInstance(),
            KEY_NO_AD_TIME,
            ((configInfo.noAdTime) * 1000 * 60L * 60).toLong()
        )

        // A null or empty remote slot map leaves the current map and its cached JSON in place.
        if (!configInfo.adSlotConfig.isNullOrEmpty()) {
            adSlotConfig = configInfo.adSlotConfig
            SharedPrefUtils.saveData(
                App.getInstance(),
                KEY_AD_SLOT_CONFIG,
                GsonUtils.toJson(adSlotConfig)
            )
        }

        SharedPrefUtils.saveData(App.getInstance(), KEY_REWARD_VIDEO_GUIDE, configInfo.rewardVideoGuide)

        SharedPrefUtils.saveData(App.getInstance(), KEY_FEED_AD_GAP_COUNT, configInfo.feedAadGapCount)
        val feedGridAdGapCount = configInfo.feedGidAadGapCount
        // Rounds the grid gap down to a multiple of 3 before saving. For example, 17 is saved as
        // 15 and 2 is saved as 0, which feedGridAdGap then raises to 15.
        SharedPrefUtils.saveData(App.getInstance(), KEY_FEED_GRID_AD_GAP_COUNT, feedGridAdGapCount / 3 * 3)

    }

    private fun getDataFromAssets(context: Context, name: String): Map<String, AdSlotConfig> {
        // Parses the bundled default JSON into the same map type that the cached config uses.
        return GsonUtils.getDataMap(
            FileUtil.loadJsonFromAssetFile(context, name),
            object : TypeToken<Map<String, AdSlotConfig>>() {}.type
        )
    }

    /**
     * Show times are keyed by slot id and tag joined with "_", in the file that
     * initAdSlotConfigFile clears.
     */
    fun saveAdShowTime(adSlot: String, adSlotTag: String) {
        App.getInstance().getSharedPreferences("ad_slot_config", Context.MODE_PRIVATE)
            .edit()
            .putLong("${adSlot}_${adSlotTag}", System.currentTimeMillis())
            .apply()
    }

    /**
     * 检查广告位是否可以展示
     *
     * @param adSlot 广告位id
     * @param adSlotTag 广告位标签，用于区分不同链路
     * @return true 可以展示广告， false 不可以展示广告
     */
    fun adEnabled(adSlot: String, adSlotTag: String): Boolean {
        // The splash slot skips the new-user window. Every other slot returns false until that
        // window has passed.
        if (adSlot == AD_ID_SPLASH || adEnableForNewUser()) {
            // Every check must pass: a non-empty guest id, the server switch, fewer than 3
            // rewarded views today, privacy consent already handled, the channel allowed and the
            // slot not listed as invalid.
            return !StringUtils.isEmpty(UserManager.getInstance().guestId) &&
                    serverADSwitch() &&
                    lookRewardViewCount < 3 &&
                    !PrivacyPolicyHelper.isNeedShowPrivacyPolicyDlg(App.getInstance()) &&
                    enableAdForChannel() &&
                    adSlotEnable(adSlot, adSlotTag)
        }
        return false
    }

    fun serverADSwitch(): Boolean = LocalAppConfig.canShowAD(App.getInstance())

    private fun getLastAdShowTime(adSlot: String, adSlotTag: String): Long {
        return App.getInstance().getSharedPreferences("ad_slot_config", Context.MODE_PRIVATE)
            .getLong("${adSlot}_${adSlotTag}", 0L)
    }

    private fun initAdSlotConfigFile() {
        val sharedPreferences =
            App.getInstance().getSharedPreferences("ad_slot_config", Context.MODE_PRIVATE)
        // On first run the default "" differs from "1.0.48", so the file is cleared and stamped
        // with the version.
        val version = sharedPreferences.getString("ad_slot_config_version", "")
        // 版本变化时清空已保存的广告展示记录
        if (version != "1.0.48") {
            // clear() removes every saved show time before the new version string is written, in
            // the same edit.
            sharedPreferences.edit().clear().putString(
                "ad_slot_config_version",
                "1.0.48"
            ).apply()
        }
    }
}
