/*
 * Stores five on/off switches as booleans in one private SharedPreferences file, with one read and
 * one write method per switch. Each getter opens the same file by name and falls back to its own
 * default when the key was never written. On a fresh install, screenshot, auto-hide and the ad
 * switch read as on, while one-key hide and the ad update switch read as off. Writers use apply(),
 * which updates the in-memory copy at once and writes to disk in the background, so a read right
 * after a save already sees the new value.
 */
package com.hello.sandbox.util

import android.content.Context

object LocalAppConfig {

    /**
     * Every key lives in this one file, so renaming it would make every getter return its default
     * again.
     */
    private const val FILE_LOCAL_APP_CONFIG = "local_app_config"

    private const val KEY_SCREEN_SHOT = "key_screen_shot"
    private const val KEY_ONE_KEY_HIDE_APP = "key_one_key_hide_app"
    private const val KEY_AUTO_HIDE_APP = "key_auto_hide_app"
    private const val KEY_AD_SWITCH = "key_ad_switch"
    private const val KEY_AD_SWITCH_UPDATE = "key_ad_switch_update"

    /**
     * Returns true until saveScreenShotState has stored false.
     */
    fun canScreenShot(context: Context): Boolean {
        return context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG,
            Context.MODE_PRIVATE
        ).getBoolean(KEY_SCREEN_SHOT, true)
    }

    /**
     * A later canScreenShot call in the same process returns state immediately, even before the
     * disk write finishes.
     */
    fun saveScreenShotState(context: Context, state: Boolean) {
        context.getSharedPreferences(FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_SCREEN_SHOT, state)
            .apply()
    }

    /**
     * Returns false until a true value has been saved.
     */
    fun canOneKeyHideApp(context: Context): Boolean {
        return context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG,
            Context.MODE_PRIVATE
        ).getBoolean(KEY_ONE_KEY_HIDE_APP, false)
    }

    fun saveOneKeyHideAppState(context: Context, state: Boolean) {
        context.getSharedPreferences(FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_ONE_KEY_HIDE_APP, state)
            .apply()
    }

    fun canAutoHideApp(context: Context): Boolean {
        return context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG,
            Context.MODE_PRIVATE
        ).getBoolean(KEY_AUTO_HIDE_APP, true)
    }

    fun saveAutoHideAppState(context: Context, state: Boolean) {
        context.getSharedPreferences(FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_AUTO_HIDE_APP, state)
            .apply()
    }

    fun canShowAD(context: Context): Boolean {
        return context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG,
            Context.MODE_PRIVATE
        ).getBoolean(KEY_AD_SWITCH, true)
    }

    fun saveAdSwitch(context: Context, state: Boolean) {
        context.getSharedPreferences(FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_AD_SWITCH, state)
            .apply()
    }

    /**
     * Unlike canShowAD, this switch starts as false.
     */
    fun canShowADUpdate(context: Context): Boolean {
        return context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG,
            Context.MODE_PRIVATE
        ).getBoolean(KEY_AD_SWITCH_UPDATE, false)
    }

    fun saveAdSwitchUpdate(context: Context, state: Boolean) {
        context.getSharedPreferences(FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_AD_SWITCH_UPDATE, state)
            .apply()
    }

}
