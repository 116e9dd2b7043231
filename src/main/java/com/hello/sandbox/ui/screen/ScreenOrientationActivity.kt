/*
 * Shows a settings screen with one toggle button for the screen-flip feature. The saved switch
 * state is read on creation and sets the button label. Each click flips that state and calls open
 * or close on the ScreenOrientationHelper singleton. It then shows a toast, logs an analytics
 * event and saves the new state. Finally it starts ProfileOwnerEmptyActivity in the profile space
 * with the new value, and a failed launch only prints a stack trace.
 */
package com.hello.sandbox.ui.screen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import top.drararen.blackboxa.databinding.ActivityScreenOrientationBinding

class ScreenOrientationActivity : AppCompatActivity() {

    private val viewBinding: ActivityScreenOrientationBinding by lazy {
        ActivityScreenOrientationBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        viewBinding.titleBar.setLeftIconOnClick { finish() }
        // The click lambda reads and flips this one holder, so the label, the helper call and the
        // saved value all follow the same state.
        val switchOpen = Ref.BooleanRef()
        switchOpen.element = ScreenOrientationHelper.isSwitchOpen(this)
        // The label names the action the next click will take, so a switch that is already open
        // shows the close text.
        if (switchOpen.element) {
            viewBinding.btnOpenIcon.text = getString(R.string.screen_close)
        } else {
            viewBinding.btnOpenIcon.text = getString(R.string.screen_open)
        }
        ViewUtil.singleClickListener(viewBinding.btnOpenIcon) {
            if (switchOpen.element) {
                //已经打开，需要关闭
                switchOpen.element = false
                viewBinding.btnOpenIcon.text = getString(R.string.screen_open)
                ScreenOrientationHelper.getInstance().close()
                com.hello.sandbox.common.util.ToastUtil.message(getString(R.string.screen_close_message))
                SensorsAnalyticsSdkHelper.getInstance().trackMC("screenOver_suc", JSONObject().put("screen_over_status", "close"))
            } else {
                //未打开，需要打开
                viewBinding.btnOpenIcon.text = getString(R.string.screen_close)
                switchOpen.element = true
                ScreenOrientationHelper.getInstance().open()
                com.hello.sandbox.common.util.ToastUtil.message(getString(R.string.screen_open_message))
                SensorsAnalyticsSdkHelper.getInstance().trackMC("screenOver_suc", JSONObject().put("screen_over_status", "open"))
            }
            // The state is saved after either branch, so the next onCreate reads the value just
            // chosen through isSwitchOpen.
            ScreenOrientationHelper.updateSwitch(this, switchOpen.element)
            // If the profile-space launch fails, the toggle, toast and saved state above stay
            // applied and are not rolled back.
            kotlin.runCatching {
                com.hello.sandbox.profile.owner.utils.Util.startActivity(
                    this,
                    "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
                    ProfileOwnerEmptyActivity::class.java
                ) { intent ->
                    intent.putExtra("key_action_custom", ProConstant.ACTION_FLIP_SWITCH_CHANGE);
                    // This carries the state after the click, for example true right after an open
                    // click.
                    intent.putExtra("key_flip_switch_open_value", switchOpen.element)
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
