/*
 * Gson model of the game center settings: an on/off switch that is on by default, plus per-vendor
 * lists of app versions to exclude.
 */
package com.hello.sandbox.ui.home;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class GameCenterConfig {

    @SerializedName("enable")
    public boolean enable = true;

    /**
     * Each list defaults to Collections.emptyList(), which is immutable, so adding to a default
     * list throws UnsupportedOperationException; lists read from JSON replace these defaults.
     */
    @SerializedName("exclude_version_huawei")
    public List<String> excludeVersionHuawei = Collections.emptyList();

    @SerializedName("exclude_version_oppo")
    public List<String> excludeVersionOppo = Collections.emptyList();

    @SerializedName("exclude_version_vivo")
    public List<String> excludeVersionVivo = Collections.emptyList();

    @SerializedName("exclude_version_qq")
    public List<String> excludeVersionQq = Collections.emptyList();

    @SerializedName("exclude_version_honor")
    public List<String> excludeVersionHonor = Collections.emptyList();

    @SerializedName("exclude_version_xiaomi")
    public List<String> excludeVersionXiaomi = Collections.emptyList();

    @SerializedName("exclude_version_xiaomi_1")
    public List<String> excludeVersionXiaomi1 = Collections.emptyList();
}
