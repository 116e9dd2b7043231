/*
 * Checks that choosing an app icon changes which launcher entry activity is enabled. The test
 * opens the icon dialog and taps the icon view tagged app_icon_fake3. It expects the choice saved
 * under app_icon_key, only FakeSplashAct3 enabled among the six entries, and SplashHelper
 * reporting that activity and its drawable. Calling SplashHelper.setSplash with app_icon_default
 * then leaves only SplashAct enabled.
 */
package com.hello.sandbox.ui.appIcon

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.hello.miheapp.R
import com.hello.sandbox.ui.password.FakeSplashWithDefaultIconAct
import com.hello.sandbox.ui.splash.SplashAct
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.SplashHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChangeAppIconTest {

    private val entries = listOf(
        SplashAct::class.java, FakeSplashAct::class.java, FakeSplashAct2::class.java, FakeSplashAct3::class.java,
        FakeSplashAct4::class.java, FakeSplashWithDefaultIconAct::class.java
    )

    /**
     * Counts only entries explicitly set to ENABLED; a component left in the DEFAULT state is not
     * listed.
     */
    private fun enabled(activity: android.app.Activity) = entries.filter {
        activity.packageManager.getComponentEnabledSetting(ComponentName(activity, it)) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    @Test
    fun chosenIconLeavesOnlyItsLauncherEntryEnabled() {
        val activity = Robolectric.buildActivity(ChangeAppIconActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ll_change_app_icon)!!.performClick()
        // Lets the click's posted work show the dialog before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!
        val icons = popup.findViewById<ViewGroup>(R.id.ll_icons)
        // Icons are found by view tag, and the same string is the key saved afterwards.
        icons.findViewWithTag<View>("app_icon_fake3").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("app_icon_fake3", SharedPrefUtils.getStringData(activity, "app_icon_key"))
        assertEquals(listOf(FakeSplashAct3::class.java), enabled(activity))
        assertEquals(FakeSplashAct3::class.java, SplashHelper.getSplashActivity(activity))
        assertEquals(R.drawable.icon_fake3, SplashHelper.getAppIcon())

        // Switching back goes straight through SplashHelper, without the dialog.
        SplashHelper.setSplash(activity, "app_icon_default")
        assertEquals(listOf(SplashAct::class.java), enabled(activity))
    }
}
