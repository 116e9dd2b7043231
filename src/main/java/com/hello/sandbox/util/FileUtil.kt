/*
 * Loads an asset file as UTF-8 text, such as a default JSON config, and returns "" whenever
 * opening or reading it throws an IOException.
 */
package com.hello.sandbox.util

import android.content.Context

import com.hello.sandbox.utils.CloseUtils

import java.io.IOException
import java.io.InputStream

object FileUtil {

    /**
     * 加载asset文件下的默认配置json
     */
    @JvmStatic
    fun loadJsonFromAssetFile(context: Context, fileName: String): String {
        // Held outside the try so the finally block can reach it; it stays null when open throws.
        var inputStream: InputStream? = null
        return try {
            inputStream = context.assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            ""
        } finally {
            CloseUtils.close(inputStream)
        }
    }
}
