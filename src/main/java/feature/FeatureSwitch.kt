package feature

/**
 * Home feature flags: the add-app guide, and installing through SystemInstallAppActivity (with
 * its ad screen) instead of installing in place.
 */
object FeatureSwitch {
    @JvmStatic
    var enabled = true

    @JvmStatic
    var systemInstall = false

    fun canShowAddAppGuide(): Boolean = enabled

    fun useSystemInstall(): Boolean = systemInstall
}
