package launch

import com.huawei.agconnect.remoteconfig.AGConnectConfig

/**
 * Whether a pro-mode app opens through the system launch page (com.hello.sandbox.ad.vsys) rather
 * than an interstitial before the launch; a remote config switch, off by default.
 */
object LaunchModeHelper {
    fun useSystemLaunch(): Boolean {
        return AGConnectConfig.getInstance().getValueAsBoolean("key_use_system_launch")
    }
}
