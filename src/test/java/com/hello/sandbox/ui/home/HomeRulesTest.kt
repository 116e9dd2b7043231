/*
 * Checks three home rules by seeding shared preferences, a feature switch or a device app before
 * HomeAct starts. Each test then reads the HomeFrag's views, Robolectric's dialog and toast
 * shadows, or the sandbox. Home is started through HomeTestSupport, so the privacy step and
 * today's upgrade check are already marked done. FeatureSwitch.systemInstall is global, so it is
 * reset after every test.
 */
package com.hello.sandbox.ui.home

import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.vsys.SystemInstallAppActivity
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.ui.home.HomeTestSupport.idle
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.SharedPrefUtils
import feature.FeatureSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home rules the jobs rest on: the reward counter's end, the system-install switch, the resumed suggestion prompt. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    /**
     * The switch outlives the test, so it goes back to false after each test, whether the test
     * passed or failed.
     */
    @After
    fun restore() {
        FeatureSwitch.systemInstall = false
    }

    @Test
    fun threeRewardViewsGrantTheDayAndOfferNoMoreAds() {
        UserManager.getInstance().refreshUserCreateTime(0L)
        // The reward date is today and the count is 4, past the three views the button counts to,
        // so home opens with the whole day already granted.
        SharedPrefUtils.saveData(context, ADHelper.KEY_REWARD_VIDEO_DATE, System.currentTimeMillis())
        SharedPrefUtils.saveData(context, ADHelper.KEY_REWARD_VIDEO_COUNT, 4)
        val frag = HomeTestSupport.homeFrag(HomeTestSupport.startHome().get())
        assertEquals("全天已免广告", frag.binding.tvLookAd.text.toString())
        // Dialogs shown so far are counted, so the check after the click can prove that the click
        // opened none.
        val dialogs = ShadowDialog.getShownDialogs().size
        frag.binding.tvLookAd.performClick()
        assertEquals("全天免广告特权已发", ShadowToast.getTextOfLatestToast())
        // An equal count means the click only showed a toast and offered no ad dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun systemInstallSwitchSendsTheInstallThroughItsScreen() {
        // With the switch on, installApk is expected to start SystemInstallAppActivity for a
        // result, with the package name under key_app_package.
        FeatureSwitch.systemInstall = true
        val home = HomeTestSupport.startHome().get()
        HomeTestSupport.homeFrag(home).installApk("/data/app/a.apk", true, "com.example.a", "A", "homepage_but", "mid")
        val started = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(SystemInstallAppActivity::class.java.name, started.component!!.className)
        assertEquals("com.example.a", started.getStringExtra("key_app_package"))
    }

    @Test
    fun suggestionInstalledMeanwhileIsOfferedWithTheAddButtonOnConfirm() {
        // The app is put on the device and saved as the pending suggestion before home starts, so
        // the starting home finds it already installed and prompts for it.
        HomeTestSupport.putDeviceApp("com.example.chat", "Chat")
        SharedPrefUtils.saveData(context, HomeFrag.SUGGEST_INSTALL_APP_PACKAGE_NAME, "com.example.chat")
        SharedPrefUtils.saveData(context, HomeFrag.SUGGEST_INSTALL_APP_NAME, "Chat")
        HomeTestSupport.startHome()
        // single picks the prompt by its content text, and it also fails the test if no such
        // dialog or more than one is shown.
        val prompt = ShadowDialog.getShownDialogs().single {
            it.findViewById<TextView>(R.id.tv_popup_content)?.text == context.getString(R.string.suggest_install_description)
        }
        val confirm = prompt.findViewById<TextView>(R.id.btn_popup_confirm)
        assertEquals(context.getString(R.string.suggest_install_confirm), confirm.text.toString())
        // Confirming adds the app to the sandbox; idle runs the posted work before isInstalled is
        // asked for user 0.
        confirm.performClick()
        idle()
        assertTrue(SandBoxCore.get().isInstalled("com.example.chat", 0))
    }
}
