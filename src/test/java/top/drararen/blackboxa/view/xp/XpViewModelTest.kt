/*
 * Drives XpViewModel through installing, listing and removing Xposed modules, reading each outcome
 * from its LiveData. The sandbox core must be attached to the app context before the view model is
 * built. await idles the main looper and polls up to 100 times, 20 ms apart (about two seconds),
 * and fails if the value stays null.
 */
package top.drararen.blackboxa.view.xp

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.download.LogConfig
import app.download.SandBoxConfig
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.common.util.UtilSDk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.CommonUtils

@RunWith(RobolectricTestRunner::class)
class XpViewModelTest {
    private fun <T> await(data: MutableLiveData<T>): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun modulesInstallFailAndRemoveReportTheirResult() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        UtilSDk.init(context, false, false)
        SandBoxCore.get().doAttachBaseContext(context, SandBoxConfig(context, LogConfig()))
        val model = XpViewModel(CommonUtils())
        // A path with no file behind it is expected to fail with the "not an Xposed module"
        // message.
        model.installModule("/no/such/module.apk")
        assertTrue(await(model.result).startsWith("添加失败: not an Xposed module"))
        model.getInstalledModule()
        // No module was installed, so the list is expected to be empty.
        assertEquals(emptyList<Any>(), await(model.modules))
        // Clearing result makes await wait for the removal's own message instead of returning the
        // earlier install failure at once.
        model.result.value = null
        model.unInstallModule("a.module")
        assertEquals("移除成功", await(model.result))
    }
}
