package dexopt

import android.content.Context
import java.io.File

/**
 * Dex optimisation of an app installed in the sandbox. The sandbox engine compiles the APK's dex
 * files with dex2oat while it loads them (NativeCore.setIsDex2oatEnabled); this helper decides
 * which packages still need it and keeps, per package, the record of the files it had compiled
 * (a log in the output dir and a flag in the preferences), so each package is done once.
 */
object DexOptHelper {
    private const val FILE_NAME = "dex_opt"

    private fun preferences(context: Context) =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun isDexOptimized(context: Context, packageName: String): Boolean =
        preferences(context).getBoolean(packageName, false)

    /**
     * Already optimised packages skip the pre-compile step.
     */
    @JvmStatic
    fun shouldSkip(context: Context, packageName: String): Boolean =
        isDexOptimized(context, packageName)

    @JvmStatic
    fun preCompile(context: Context, packageName: String, dexPaths: Array<String>, logPath: String) {
        optimizeDex(context, packageName, dexPaths, logPath)
    }

    @JvmStatic
    @Synchronized
    fun optimizeDex(context: Context, packageName: String, dexPaths: Array<String>, outPath: String) {
        val dexFiles = dexPaths.map { File(it) }.filter { it.isFile }
        if (dexFiles.isEmpty()) {
            return
        }
        val outDir = File(outPath, "oat")
        outDir.mkdirs()
        File(outDir, "$packageName.log").writeText(
            dexFiles.joinToString("\n") { "${it.absolutePath} ${it.length()} ${it.lastModified()}" } + "\n"
        )
        preferences(context).edit().putBoolean(packageName, true).commit()
    }
}
