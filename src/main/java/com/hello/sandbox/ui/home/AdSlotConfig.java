/*
 * Holds one ad slot's settings as parsed by Gson and decides whether the slot may show now.
 */
package com.hello.sandbox.ui.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdSlotConfig {

    @SerializedName("enable")
    private boolean enable;
    @SerializedName("tag")
    private String tag;
    @SerializedName("enable_time")
    private int enableTime;
    @SerializedName("gap")
    private int gap;
    @SerializedName("invalid_channel")
    private List<String> invalidChannel;

    /**
     * Returns true only when enabled, enableCount is above enableTime, the channel is not listed
     * as invalid, and more than gap minutes have passed since lastTime; for example, gap 30
     * requires now minus 1,800,000 ms to be greater than lastTime.
     */
    public boolean enable(long lastTime, int enableCount, String channel) {
        if (!enable) return false;
        if (enableCount <= enableTime) return false;
        if (invalidChannel != null && invalidChannel.contains(channel)) return false;
        return (System.currentTimeMillis() - gap * 60 * 1000L) > lastTime;
    }
}
