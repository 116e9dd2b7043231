package com.hello.sandbox.util

import com.hello.sandbox.common.util.UtilSDk

import org.json.JSONObject

import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The build channel (huawei, oppo, vivo, qq, honor, xiaomi, xiaomi_1...), which the channel tool
 * writes as JSON into the APK Signing Block of the installed APK under id 0x71777777. An APK
 * without it has the channel "".
 */
object ChannelHelper {

    private const val CHANNEL_BLOCK_ID = 0x71777777
    private const val APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L
    private const val APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L

    private val buildChannel: String by lazy {
        val payload = runCatching { readChannelBlock(UtilSDk.context.applicationInfo.sourceDir) }.getOrNull()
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

    /**
     * The signing block sits just before the central directory, whose offset the end-of-central-
     * directory record (with no archive comment) gives.
     */
    private fun readChannelBlock(apkPath: String): String? {
        RandomAccessFile(apkPath, "r").use { file ->
            val eocd = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN)
            file.channel.read(eocd, file.length() - 22)
            if (eocd.getInt(0) != 0x06054b50) return null
            val centralDirOffset = eocd.getInt(16).toLong() and 0xffffffffL
            val footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
            file.channel.read(footer, centralDirOffset - 24)
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) return null
            val blockSize = footer.getLong(0)
            val pairs = ByteBuffer.allocate((blockSize - 24).toInt()).order(ByteOrder.LITTLE_ENDIAN)
            file.channel.read(pairs, centralDirOffset - blockSize)
            pairs.flip()
            while (pairs.remaining() >= 12) {
                val length = pairs.long.toInt()
                val id = pairs.int
                if (id == CHANNEL_BLOCK_ID) {
                    val value = ByteArray(length - 4)
                    pairs.get(value)
                    return String(value, Charsets.UTF_8)
                }
                pairs.position(pairs.position() + length - 4)
            }
        }
        return null
    }
}
