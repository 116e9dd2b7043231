package com.hello.sandbox.util

import app.crypto.CacheCryptoUtils
import com.hello.sandbox.common.util.UtilSDk

import org.json.JSONObject

import java.io.File

/**
 * The build channel (huawei, oppo, vivo, qq, honor, xiaomi, xiaomi_1...), which the channel tool
 * writes as JSON into the APK Signing Block of the installed APK under id 0x71777777. An APK
 * without it has the channel "".
 */
object ChannelHelper {

    private val buildChannel: String by lazy {
        val payload = runCatching { CacheCryptoUtils.readChannel(File(UtilSDk.context.applicationInfo.sourceDir)) }.getOrNull()
        if (payload.isNullOrEmpty()) "" else runCatching { JSONObject(payload).optString("channel") }.getOrDefault(payload)
    }

    @JvmStatic
    fun getChannel(): String = buildChannel

    @JvmStatic
    fun isXiaomi(): Boolean = buildChannel == "xiaomi" || buildChannel.startsWith("xiaomi_")

    @JvmStatic
    fun isHuaWei(): Boolean = buildChannel == "huawei"

    @JvmStatic
    fun isOppo(): Boolean = buildChannel == "oppo"

    @JvmStatic
    fun isVivo(): Boolean = buildChannel == "vivo"
}
