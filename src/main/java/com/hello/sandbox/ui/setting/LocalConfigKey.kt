/*
 * Preference key strings are read from string resources through App.getInstance() when the object
 * is first used, so the application instance must exist by then. They are vars, so they can be
 * reassigned at runtime.
 */
package com.hello.sandbox.ui.setting

import com.hello.miheapp.R

import top.drararen.blackboxa.app.App

object LocalConfigKey {

    var CONFIG_KEY_NETWORK_ENV = App.getInstance().getString(R.string.CONFIG_KEY_NETWORK_ENV)

    var CONFIG_KEY_SCREEN_SHOT = App.getInstance().getString(R.string.CONFIG_KEY_SCREEN_SHOT)

    var CONFIG_KEY_AUTO_HIDE_APP = App.getInstance().getString(R.string.CONFIG_KEY_AUTO_HIDE_APP)

    var CONFIG_ONE_KEY_HIDE_APP = App.getInstance().getString(R.string.CONFIG_ONE_KEY_HIDE_APP)

    var CONFIG_KEY_AD_SWITCH = App.getInstance().getString(R.string.MIHE_KEY_AD_SWITCH)

    var CONFIG_KEY_AD_SWITCH_UPDATE = App.getInstance().getString(R.string.MIHE_KEY_AD_SWITCH_UPDATE)

}
