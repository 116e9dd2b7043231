/*
 * Builds the profile-side and base-side empty activities from intents whose action sits under
 * com.hello.sandbox.profile.owner and whose key_action_custom extra picks what each one does, then
 * checks the effect after setup. ProfileHost.setUp runs before each test with autoHide true. Each
 * test asserts the result of one code: a saved config switch, a started HomeAct, a saved package
 * list, a profile wipe, a started launch or settings screen, or just finishing.
 */
package com.hello.sandbox.profile.owner

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.setting.LocalConfigKey
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.WorkModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** J33: the trampolines do what key_action_custom names. */
@RunWith(RobolectricTestRunner::class)
class CrossProfileActionTest {

    private fun intent(action: String, code: Int) = Intent("com.hello.sandbox.profile.owner.$action")
        .putExtra("key_action_custom", code)

    /**
     * Runs the caller's extras block on the intent before the activity is built, so the activity
     * sees those extras when it is created.
     */
    private fun profileSide(code: Int, extras: Intent.() -> Unit = {}) = Robolectric.buildActivity(
        ProfileOwnerEmptyActivity::class.java, intent("START_PROFILE_SPACE_EMPTY_ACTIVITY", code).apply(extras)).setup().get()

    @Before
    fun setUp() = ProfileHost.setUp(autoHide = true)

    @Test
    fun configSwitchCodeSavesTheSwitchAndFinishes() {
        // autoHide starts true from setUp, so reading false afterwards shows that code 21 wrote
        // the switch value.
        val empty = profileSide(21) {
            putExtra("key_config_switch_key", LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP)
            putExtra("key_config_switch_value", false)
        }
        assertFalse(LocalAppConfig.canAutoHideApp(empty))
        assertTrue(empty.isFinishing)
    }

    @Test
    fun basicModeCodeOpensHomeOnTheAskedTab() {
        WorkModeUtil.saveWorkMode(ProfileHost.context, 2)
        // A work mode is saved before the activity is created; after code 3 with tab 1, the test
        // expects a started HomeAct, base mode and a finishing activity.
        val base = Robolectric.buildActivity(BaseSpaceEmptyActivity::class.java,
            intent("START_BASE_SPACE_EMPTY_ACTIVITY", 3).putExtra("key_start_base_space_home_act_tab", 1)).setup().get()
        val home = shadowOf(base).nextStartedActivity
        assertEquals(HomeAct::class.java.name, home.component!!.className)
        assertTrue(WorkModeUtil.isBaseMode(base))
        assertTrue(base.isFinishing)
    }

    class BaseSpaceListener {
        var seen: List<String>? = null
        @Subscribe
        fun on(event: EventMessage) {
            // Reads the saved list at the moment the event arrives, so the assertion passes only
            // if the list was stored before the post.
            seen = ProfileAppManager.getBaseSpaceInstalledPackages()
        }
    }

    @Test
    fun baseSpaceListIsSavedBeforeTheUpdateEventIsPosted() {
        val listener = BaseSpaceListener()
        EventBus.getDefault().register(listener)
        try {
            profileSide(8) { putStringArrayListExtra("key_sys_installed_packages", arrayListOf("com.example.notes")) }
        } finally {
            EventBus.getDefault().unregister(listener)
        }
        assertEquals(listOf("com.example.notes"), listener.seen)
    }

    @Test
    fun logoutDoneCodeWipesTheProfile() {
        profileSide(15)
        // Code 15 must wipe through the DevicePolicyManager exactly once.
        assertEquals(1L, shadowOf(ProfileHost.dpm).wipeCalledTimes)
    }

    private fun baseSideLaunch(appName: String?) = Robolectric.buildActivity(BaseSpaceEmptyActivity::class.java,
        intent("START_BASE_SPACE_EMPTY_ACTIVITY", 5)
            .putExtra("key_third_package_name", "com.example.notes")
            .putExtra("key_third_app_name", appName)
            .putExtra("key_third_app_source_dir", "/data/app/notes.apk")).setup().get()

    @Test
    fun launchCodesWithoutAnAppNameFinishWithoutLaunching() {
        val base = baseSideLaunch(null)
        assertTrue(base.isFinishing)
        assertNull(shadowOf(base).nextStartedActivity)
        val profile = profileSide(4) {
            putExtra("key_third_package_name", "com.example.notes")
            putExtra("key_third_app_source_dir", "/data/app/notes.apk")
        }
        assertTrue(profile.isFinishing)
    }

    @Test
    fun launchAskingForTheOverlayPermissionGoesOnWhenSettingsReturns() {
        // The overlay permission is denied first, so the launch asks for it; once the setting is
        // granted and RESULT_OK comes back, the launch goes on as an intent with code 4.
        ShadowSettings.setCanDrawOverlays(false)
        val base = baseSideLaunch("Notes")
        ProfileHost.clickText("去开启")
        val settings = shadowOf(base).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(base).receiveResult(settings, Activity.RESULT_OK, null)
        assertEquals(4, shadowOf(base).nextStartedActivity.getIntExtra("key_action_custom", 0))
    }

    @Test
    fun codeTheProfileSideDoesNotKnowStillFinishes() {
        // Code 3 on the profile side is expected to finish during setup.
        assertTrue(profileSide(3).isFinishing)
    }
}
