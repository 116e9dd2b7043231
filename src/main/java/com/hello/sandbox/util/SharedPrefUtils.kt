/*
 * Saves and reads single typed values through Android SharedPreferences. Each save opens an editor
 * on the file chosen by sp or stableSp, puts one value and commits it with apply(). Each read
 * returns a fallback when the key is absent. Both files are opened with MODE_PRIVATE, so other
 * apps cannot read them. A key holds one type at a time: reading it as another type than it was
 * saved as makes SharedPreferences throw ClassCastException.
 */
package com.hello.sandbox.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Values live in one preferences file; the "stable" ones in a second file that clearing the first
 * one does not touch. A missing string reads as "".
 */
object SharedPrefUtils {

    private const val FILE_NAME = "share_data"
    private const val STABLE_FILE_NAME = "share_data_stable"

    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private fun stableSp(context: Context): SharedPreferences =
        context.getSharedPreferences(STABLE_FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveData(context: Context, key: String, value: String?) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value. A null value removes the key, and getStringData
        // then returns "".
        sp(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun saveData(context: Context, key: String, value: Int) {
        sp(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun saveData(context: Context, key: String, value: Long) {
        sp(context).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun saveData(context: Context, key: String, value: Float) {
        sp(context).edit().putFloat(key, value).apply()
    }

    @JvmStatic
    fun saveData(context: Context, key: String, value: Boolean) {
        sp(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun saveStableData(context: Context, key: String, value: String?) {
        stableSp(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun saveStableData(context: Context, key: String, value: Boolean) {
        stableSp(context).edit().putBoolean(key, value).apply()
    }

    /**
     * With the "" fallback a key that was never saved reads as "". The elvis only turns Kotlin's
     * nullable platform result into a non-null String.
     */
    @JvmStatic
    fun getStringData(context: Context, key: String): String =
        sp(context).getString(key, "") ?: ""

    /**
     * defaultValue is used only for an absent key: a key saved as "" returns "", not defaultValue.
     */
    @JvmStatic
    fun getStringDataWithDefaultValue(context: Context, key: String, defaultValue: String): String =
        sp(context).getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getStableStringData(context: Context, key: String): String =
        stableSp(context).getString(key, "") ?: ""

    @JvmStatic
    fun getBooleanData(context: Context, key: String): Boolean =
        sp(context).getBoolean(key, false)

    @JvmStatic
    fun getBooleanWithDefault(context: Context, key: String, defaultValue: Boolean): Boolean =
        sp(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun getIntData(context: Context, key: String): Int =
        sp(context).getInt(key, 0)

    @JvmStatic
    fun getIntDataWithDefault(context: Context, key: String, defaultValue: Int): Int =
        sp(context).getInt(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getLongData(context: Context, key: String, defaultValue: Long = 0L): Long =
        sp(context).getLong(key, defaultValue)

    @JvmStatic
    fun clearKey(context: Context, key: String) {
        // Removes the key only from the main file; keys written with saveStableData stay.
        sp(context).edit().remove(key).apply()
    }
}
