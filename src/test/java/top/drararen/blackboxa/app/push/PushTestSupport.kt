package top.drararen.blackboxa.app.push

import android.content.DialogInterface
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.hello.sandbox.ui.home.HomeTestSupport
import com.hello.sandbox.ui.home.HomeTestSupport.context
import com.hello.sandbox.ui.splash.FakeHomeAct
import com.hello.sandbox.user.ActivationHelper
import com.hello.sandbox.util.OaidHelper
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** The device's id and the privacy step of the first start, which starts the SDKs (App.initSdk). */
object PushTestSupport {

    /** What a new process starts with (Robolectric keeps these singletons from test to test). */
    fun newProcess() {
        PushInitializer.initialized = false
        PushHandler.handlers.clear()
        OaidHelper.oaid = ""
        ActivationHelper.getInstance().logout()
    }

    fun setDeviceId(id: String?) {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, id)
    }

    fun acceptPrivacyDialog() {
        Robolectric.buildActivity(FakeHomeAct::class.java).setup()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HomeTestSupport.idle()
    }
}
