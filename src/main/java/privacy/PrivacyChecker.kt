package privacy

import feature.HomeTabFeature

object PrivacyChecker {
    /** The decoy home opens on its home panel when the home tab is shown. */
    @JvmStatic
    fun isHomeEnabled(): Boolean = HomeTabFeature.isEnabled()
}
