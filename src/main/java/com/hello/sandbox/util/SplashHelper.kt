/*
 * Chooses which splash activity is the enabled launcher entry and reports which icon and splash
 * are in use. setSplash enables one activity class, chosen by key, through PackageManager and
 * disables the other classes in the map. getSplashActivity reads back which class is enabled, and
 * getAppIcon maps the stored "app_icon_key" preference to a drawable. setSplash does not write
 * that preference, so the icon and the splash can drift apart unless callers update both.
 */
package com.hello.sandbox.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import com.hello.miheapp.R
import com.hello.sandbox.ui.appIcon.FakeSplashAct
import com.hello.sandbox.ui.appIcon.FakeSplashAct2
import com.hello.sandbox.ui.appIcon.FakeSplashAct3
import com.hello.sandbox.ui.appIcon.FakeSplashAct4
import com.hello.sandbox.ui.password.FakeSplashWithDefaultIconAct
import com.hello.sandbox.ui.splash.SplashAct

import top.drararen.blackboxa.app.App

object SplashHelper {

    /**
     * Built on the first setSplash call. Its keys match the strings getAppIcon checks, plus one
     * key for the default-icon variant that uses a fake splash.
     */
    private val splashActs: Lazy<Map<String, Class<out Activity>>> = lazy {
        mapOf(
            "app_icon_default" to SplashAct::class.java,
            "app_icon_fake" to FakeSplashAct::class.java,
            "app_icon_fake2" to FakeSplashAct2::class.java,
            "app_icon_fake3" to FakeSplashAct3::class.java,
            "app_icon_fake4" to FakeSplashAct4::class.java,
            "APP_ICON_DEFAULT_WITH_FAKE_SPLASH" to FakeSplashWithDefaultIconAct::class.java
        )
    }

    fun getAppIcon(): Int {
        val appIcon = SharedPrefUtils.getStringDataWithDefaultValue(
            App.getInstance(),
            "app_icon_key",
            "app_icon_default"
        )
        // Any other value, including "" and "APP_ICON_DEFAULT_WITH_FAKE_SPLASH", gives the normal
        // launcher icon.
        return when (appIcon) {
            "app_icon_fake" -> R.drawable.icon_fake
            "app_icon_fake2" -> R.drawable.icon_fake2
            "app_icon_fake3" -> R.drawable.icon_fake3
            "app_icon_fake4" -> R.drawable.icon_fake4
            "app_icon_default" -> R.mipmap.ic_launcher
            "" -> R.mipmap.ic_launcher
            else -> R.mipmap.ic_launcher
        }
    }

    /**
     * DONT_KILL_APP keeps the app's process alive while the component state changes.
     */
    private fun setComponentEnabled(context: Context, activityClass: Class<out Activity>, enabled: Boolean) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, activityClass),
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Components never changed report COMPONENT_ENABLED_STATE_DEFAULT, so on a fresh install
     * nothing matches and SplashAct is returned. If several classes are enabled, list order
     * decides: with SplashAct and FakeSplashAct both enabled, SplashAct wins.
     */
    fun getSplashActivity(context: Context): Class<out Activity> {
        val activityList: List<Class<out Activity>> = listOf(
            SplashAct::class.java,
            FakeSplashAct::class.java,
            FakeSplashWithDefaultIconAct::class.java,
            FakeSplashAct2::class.java,
            FakeSplashAct3::class.java,
            FakeSplashAct4::class.java,
        )

        for (activityClass in activityList) {
            val componentEnabledSetting = context.packageManager.getComponentEnabledSetting(
                ComponentName(context, activityClass)
            )
            if (componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return activityClass
            }
        }
        return SplashAct::class.java
    }

    fun setSplash(context: Context, splash: String) {
        // An unknown key such as "x" selects SplashAct.
        val targetClass = splashActs.value.getOrDefault(splash, SplashAct::class.java)

        // The target is enabled before the others are disabled, so no step leaves every entry
        // disabled.
        setComponentEnabled(context, targetClass, true)
        for (entry in splashActs.value.entries) {
            if (entry.value != targetClass) {
                setComponentEnabled(context, entry.value, false)
            }
        }
    }

}
