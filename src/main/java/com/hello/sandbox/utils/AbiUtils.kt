package com.hello.sandbox.utils

import android.os.Build
import android.os.Process

import java.io.File
import java.util.zip.ZipFile

/**
 * The ABIs of an APK are the folders under lib/ that hold native libraries. An APK without any
 * runs on every ABI.
 */
object AbiUtils {

    private val ABIS_32 = setOf("armeabi", "armeabi-v7a", "x86", "mips")

    private fun getAbis(apk: File): Set<String> {
        val abis = HashSet<String>()
        try {
            ZipFile(apk).use { zip ->
                for (entry in zip.entries()) {
                    val parts = entry.name.split("/")
                    if (parts.size == 3 && parts[0] == "lib" && parts[2].endsWith(".so")) {
                        abis.add(parts[1])
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return abis
    }

    /**
     * This process's ABIs can run the APK.
     */
    @JvmStatic
    fun isSupport(apk: File): Boolean {
        val abis = getAbis(apk)
        val processAbis = if (Process.is64Bit()) Build.SUPPORTED_64_BIT_ABIS else Build.SUPPORTED_32_BIT_ABIS
        return abis.isEmpty() || processAbis.any { it in abis }
    }

    @JvmStatic
    fun isSupport32Only(apk: File): Boolean {
        val abis = getAbis(apk)
        return abis.isNotEmpty() && abis.all { it in ABIS_32 }
    }

    /**
     * The APK's ABIs, comma separated; "" for one without native libraries.
     */
    @JvmStatic
    fun getSupportAbi(apk: File): String = getAbis(apk).sorted().joinToString(",")
}
