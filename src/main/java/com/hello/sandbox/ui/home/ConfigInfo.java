/*
 * Gson model of the remote app configuration. It holds suggested-app lists per device vendor,
 * per-slot ad settings keyed by name, vendor ad switches with excluded versions, feed ad gap
 * counts and game center settings. The field initializers and the constructor set the defaults
 * that remain when a key is missing from the JSON. @Keep stops shrinking from removing or renaming
 * the class.
 */
package com.hello.sandbox.ui.home;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.hello.sandbox.util.EnvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class ConfigInfo {
    @SerializedName("suggested_app_list")
    public List<SuggestAppInfo> suggestAppList = new ArrayList<>();

    @SerializedName("suggested_app_list_huawei")
    public List<SuggestAppInfo> suggestAppListHuawei = new ArrayList<>();

    @SerializedName("suggested_app_list_mi")
    public List<SuggestAppInfo> suggestAppListMi = new ArrayList<>();

    @SerializedName("suggested_app_list_oppo")
    public List<SuggestAppInfo> suggestAppListOppo = new ArrayList<>();

    @SerializedName("suggested_app_list_vivo")
    public List<SuggestAppInfo> suggestAppListVivo = new ArrayList<>();

    /**
     * This field has no initializer, so it stays null unless the JSON supplies ad_slot_config;
     * readers must check for null.
     */
    @SerializedName("ad_slot_config")
    public Map<String, AdSlotConfig> adSlotConfig;

    @SerializedName("huawei_ad_enable")
    public boolean huaweiAdEnable;

    @SerializedName("huawei_ad_enable_exclude_versions")
    public List<String> huaweiAdEnableExcludeVersions = new ArrayList<>();

    @SerializedName("vivo_ad_enable")
    public boolean vivoAdEnable;

    @SerializedName("vivo_can_show_dual_app")
    public boolean vivoCanShowDualApp;

    @SerializedName("invalid_ad_slot")
    public List<String> invalidAdSlot = new ArrayList<>();

    /**
     * Defaults to true when reward_video_guide is absent; use_feed_ad below works the same way.
     */
    @SerializedName("reward_video_guide")
    public boolean rewardVideoGuide = true;

    @SerializedName("vivo_ad_enable_exclude_versions")
    public List<String> vivoAdEnableExcludeVersions = new ArrayList<>();

    @SerializedName("use_feed_ad")
    public boolean useFeedAd = true;

    @SerializedName("feed_ad_gap_count")
    public int feedAadGapCount;

    @SerializedName("feed_grid_ad_gap_count")
    public int feedGidAadGapCount;

    @SerializedName("no_ad_time")
    public float noAdTime;

    /**
     * This field is null when game_Center_Config is absent, unlike the list fields, which start
     * empty.
     */
    @SerializedName("game_Center_Config")
    public GameCenterConfig gameCenterConfig;

    /**
     * noAdTime defaults to 0.05 in staging and to 6 otherwise; a value in the JSON replaces it
     * because Gson sets fields after this constructor has run.
     */
    public ConfigInfo() {
        if (EnvUtil.Companion.isStaging()) {
            noAdTime = 0.05f;
        } else {
            noAdTime = 6;
        }
    }
}
