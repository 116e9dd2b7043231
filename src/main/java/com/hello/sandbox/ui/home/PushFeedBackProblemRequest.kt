/*
 * Request body for sending a feedback problem report, serialized by Gson under the snake_case keys
 * given in SerializedName.
 */
package com.hello.sandbox.ui.home

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null; timestamp is a Long and the rest are strings.
 */
internal data class PushFeedBackProblemRequest(
    @SerializedName("id") val id: String,
    @SerializedName("app_id") val appId: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("sign") val sign: String,
    @SerializedName("gaid") val gaid: String,
    @SerializedName("grade") val grade: String,
    @SerializedName("selected") val selected: String,
    @SerializedName("discuss") val discuss: String,
    @SerializedName("language") val language: String,
)
