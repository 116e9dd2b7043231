/*
 * Checks that the about screen shows the app name followed by the installed version name. It also
 * checks that tapping the QQ row starts a VIEW intent, which here, with QQ absent, opens
 * Constant.QQ_HOME.
 */
package com.hello.sandbox.ui.about

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test
    fun showsNameAndVersionAndTheQqRowOpensTheGroupLink() {
        val activity = Robolectric.buildActivity(AboutAct::class.java).setup().get()
        val text = activity.findViewById<TextView>(R.id.textView)!!.text.toString()
        assertTrue(text.startsWith(activity.getString(R.string.app_name)))
        // The version is read from the package manager, so the assertion follows whatever the
        // build declares.
        assertTrue(text.contains(activity.packageManager.getPackageInfo(activity.packageName, 0).versionName))

        // The QQ row is the view with id relativeLayout.
        activity.findViewById<View>(R.id.relativeLayout)!!.performClick()
        val qq = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, qq.action)
        // QQ is not on the device, so the home link opens in place of the group link
        assertEquals(Constant.QQ_HOME, qq.dataString)
    }
}
