package top.drararen.blackboxa.app

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.common.util.UtilSDk
import com.hello.sandbox.core.system.notification.NotificationChannelManager
import com.hello.sandbox.ui.splash.PrivacyPolicyHelper
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J1, first half: Robolectric creates the real App, which attaches the engine stand-in and runs its start-up steps. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appAttachesEngineAndDefersSdkInitUntilPrivacyIsAccepted() {
        server.BackendServer.startLocal()
        val app = ApplicationProvider.getApplicationContext<Context>() as App
        assertSame(app, App.instance)
        assertSame(app, App.getApp())
        assertSame(app.baseContext, SandBoxCore.getContext())
        assertSame(app, UtilSDk.context)
        assertTrue(File(app.filesDir, "sandbox").isDirectory)

        // first run: the privacy policy dialog is pending, so the SDKs wait
        assertTrue(App.privacyPolicyShown)
        val notifications = app.getSystemService(NotificationManager::class.java)
        assertNull(notifications.getNotificationChannel(NotificationChannelManager.APP_CHANNEL_ID))

        // accepting it runs initSdk, as Util does
        PrivacyPolicyHelper.updateShowPrivacyPolicy(app, false)
        App.instance.initSdk()
        assertNotNull(notifications.getNotificationChannel(NotificationChannelManager.APP_CHANNEL_ID))
        assertTrue(AGConnectConfig.getInstance().getValueAsBoolean("key_popup_show_pro_mode_support"))
    }
}
