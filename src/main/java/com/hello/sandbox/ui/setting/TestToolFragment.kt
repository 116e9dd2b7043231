/*
 * A preference screen of test switches, loaded from an XML resource and seeded from stored config.
 * When a switch is toggled, the new value is saved locally and most switches also send it through
 * an intent to a profile-side empty activity. Auto hide and one-key hide are kept opposite:
 * changing one unchecks or checks the other, saves and reports both, and shows or hides a global
 * floating window. onCreatePreferences must run before onResume, because the lateinit switches and
 * category are assigned there. onResume enables the hide switches only when overlay permission is
 * granted.
 */
package com.hello.sandbox.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.appIcon.ChangeAppIconActivity
import com.hello.sandbox.ui.home.DrawOverlaysPopup
import com.hello.sandbox.ui.password.SettingPasswordActivity
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.EnvUtil
import com.hello.sandbox.util.LocalAppConfig

class TestToolFragment : PreferenceFragmentCompat() {
  /**
   * Assigned in onCreatePreferences and read by the hide handlers and onResume, so neither may run
   * before it.
   */
  private lateinit var autoHideApp: SwitchPreferenceCompat
  private lateinit var oneKeyHideApp: SwitchPreferenceCompat
  private lateinit var proModeFunction: PreferenceCategory

  private fun notifyConfigChange(key: String, value: Boolean) {
    // runCatching swallows any failure to launch the activity, so the switch still flips and is
    // saved even if the profile side never hears about it.
    runCatching {
      Util.startActivity(requireContext(),
        "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
        ProfileOwnerEmptyActivity::class.java) { intent ->
        intent.putExtra("key_action_custom", ProConstant.ACTION_LOCAL_APP_CONFIG_CHANGE)
        intent.putExtra("key_config_switch_key", key)
        intent.putExtra("key_config_switch_value", value)
      }
    }
  }

  private fun onNetworkEnvChanged(preference: Preference, newValue: Any?): Boolean {
    // The cast holds because every handler is attached only to a SwitchPreferenceCompat, which
    // reports a Boolean.
    val value = newValue as Boolean
    EnvUtil.switchEnv(value)
    notifyConfigChange(LocalConfigKey.CONFIG_KEY_NETWORK_ENV, value)
    // Returning true lets the preference persist and display the new state.
    return true
  }

  private fun onScreenShotChanged(preference: Preference, newValue: Any?): Boolean {
    val value = newValue as Boolean
    LocalAppConfig.saveScreenShotState(requireContext(), value)
    notifyConfigChange(LocalConfigKey.CONFIG_KEY_SCREEN_SHOT, value)
    return true
  }

  private fun onAdSwitchChanged(preference: Preference, newValue: Any?): Boolean {
    val value = newValue as Boolean
    LocalAppConfig.saveAdSwitch(requireContext(), value)
    notifyConfigChange(LocalConfigKey.CONFIG_KEY_AD_SWITCH, value)
    return true
  }

  private fun onAdSwitchUpdateChanged(preference: Preference, newValue: Any?): Boolean {
    val value = newValue as Boolean
    // Unlike the other handlers, this value is only saved locally and sends no notification.
    LocalAppConfig.saveAdSwitchUpdate(requireContext(), value)
    return true
  }

  // Auto hide and one-key hide are mutually exclusive.
  private fun onAutoHideAppChanged(preference: Preference, newValue: Any?): Boolean {
    // Turning auto hide on (value true) unchecks one-key hide, then saves and reports false for it
    // and hides the float window. Setting isChecked from code does not call the change listener,
    // so the two handlers never trigger each other.
    val value = newValue as Boolean
    LocalAppConfig.saveAutoHideAppState(requireContext(), value)
    notifyConfigChange(LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP, value)

    oneKeyHideApp.isChecked = !value
    LocalAppConfig.saveOneKeyHideAppState(requireContext(), !value)
    notifyConfigChange(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP, !value)
    switchOneKeyGlobalFloat(!value)

    return true
  }

  private fun onOneKeyHideAppChanged(preference: Preference, newValue: Any?): Boolean {
    val value = newValue as Boolean
    LocalAppConfig.saveOneKeyHideAppState(requireContext(), value)
    notifyConfigChange(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP, value)

    // Mirror of the auto hide handler: turning one-key hide on unchecks auto hide, saves and
    // reports false for it, and shows the float window.
    autoHideApp.isChecked = !value
    LocalAppConfig.saveAutoHideAppState(requireContext(), !value)
    notifyConfigChange(LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP, !value)
    switchOneKeyGlobalFloat(value)

    return true
  }

  private fun onOverlayPermissionRequest(preference: Preference): Boolean {
    // When permission is already granted, no popup is shown.
    if (Settings.canDrawOverlays(requireContext())) return false

    // The dismiss callback does nothing. A permission granted in system settings is picked up by
    // onResume when the user returns.
    DrawOverlaysPopup.show(requireActivity(),
      { openOverlayPermissionSettings() },
      {})
    return true
  }

  private fun openOverlayPermissionSettings() {
    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
    // The package URI opens this app's own entry in the overlay permission screen.
    intent.data = Uri.parse("package:" + requireActivity().packageName)
    requireActivity().startActivity(intent)
  }

  private fun openSettingPassword(preference: Preference): Boolean {
    startActivity(Intent(requireContext(), SettingPasswordActivity::class.java))
    return true
  }

  private fun openChangeAppIcon(preference: Preference): Boolean {
    startActivity(Intent(preference.context, ChangeAppIconActivity::class.java))
    return true
  }

  /**
   * Called only from the two hide handlers, with the value one-key hide has just been set to.
   */
  private fun switchOneKeyGlobalFloat(show: Boolean) {
    if (show) {
      OneKeyGlobalFloatWindow.showAppFloat(requireActivity())
    } else {
      OneKeyGlobalFloatWindow.hideFloat()
    }
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    // Each findPreference uses !!, so a key missing from the XML throws here.
    setPreferencesFromResource(R.xml.test_tools, rootKey)
    val networkEnv =
      findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_NETWORK_ENV)!!
    val adSwitchEnv =
      findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_AD_SWITCH)!!
    val adUpdateEnv =
      findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_AD_SWITCH_UPDATE)!!
    val screenShot =
      findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_SCREEN_SHOT)!!
    autoHideApp =
      findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP)!!
    oneKeyHideApp =
      findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP)!!
    // Switch states are seeded from storage before listeners are attached, so seeding does not
    // re-save or re-notify anything.
    networkEnv.isChecked = EnvUtil.env

    screenShot.isChecked = LocalAppConfig.canScreenShot(requireContext())
    autoHideApp.isChecked = LocalAppConfig.canAutoHideApp(requireContext())
    oneKeyHideApp.isChecked = LocalAppConfig.canOneKeyHideApp(requireContext())
    adSwitchEnv.isChecked = LocalAppConfig.canShowAD(requireContext())
    adUpdateEnv.isChecked = LocalAppConfig.canShowADUpdate(requireContext())

    networkEnv.onPreferenceChangeListener = OnPreferenceChangeListener(this::onNetworkEnvChanged)
    screenShot.onPreferenceChangeListener = OnPreferenceChangeListener(this::onScreenShotChanged)
    adSwitchEnv.onPreferenceChangeListener = OnPreferenceChangeListener(this::onAdSwitchChanged)
    adUpdateEnv.onPreferenceChangeListener =
      OnPreferenceChangeListener(this::onAdSwitchUpdateChanged)
    autoHideApp.onPreferenceChangeListener = OnPreferenceChangeListener(this::onAutoHideAppChanged)
    oneKeyHideApp.onPreferenceChangeListener =
      OnPreferenceChangeListener(this::onOneKeyHideAppChanged)

    // These three switches stay wired to their handlers but cannot be reached by the user.
    networkEnv.isVisible = false
    adSwitchEnv.isVisible = false
    adUpdateEnv.isVisible = false

    proModeFunction =
      findPreference<PreferenceCategory>("pro_mode_function")!!
    proModeFunction.setOnPreferenceClickListener(
      OnPreferenceClickListener(this::onOverlayPermissionRequest))

    // The two entries get click handlers and become visible only on this channel; elsewhere they
    // keep their XML defaults.
    if (ChannelHelper.isXiaomi()) {
      val xiaoMiSetSecret = findPreference<Preference>("xiao_mi_set_secret")!!
      val xiaoMiChangeIcon = findPreference<Preference>("xiao_mi_change_icon")!!
      xiaoMiSetSecret.setOnPreferenceClickListener(
        OnPreferenceClickListener(this::openSettingPassword))
      xiaoMiChangeIcon.setOnPreferenceClickListener(
        OnPreferenceClickListener(this::openChangeAppIcon))
      xiaoMiSetSecret.isVisible = true
      xiaoMiChangeIcon.isVisible = true
    }
  }

  override fun onResume() {
    super.onResume()
    // This is rechecked on every resume, so returning from system settings updates the switches
    // and the category text at once.
    val canDrawOverlays = Settings.canDrawOverlays(requireContext())
    autoHideApp.isEnabled = canDrawOverlays
    oneKeyHideApp.isEnabled = canDrawOverlays
    if (canDrawOverlays) {
      proModeFunction.summary = "悬浮窗权限已开启，高级功能可正常使用"
      proModeFunction.title = "高级功能(未上线的内测功能)"
    } else {
      proModeFunction.summary = "开启悬浮窗权限方可使用高级功能"
      proModeFunction.title = "高级功能(点击此处开启悬浮窗权限)"
    }
  }
}
