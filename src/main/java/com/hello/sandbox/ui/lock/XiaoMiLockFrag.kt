/*
 * Shows a code-entry screen for the app password lock, padded below the top and given the theme
 * colour, with a support hint whose long press copies the guest id. Whoever sets listener receives
 * the typed code, and clearInputTxt lets that owner empty the entry.
 */
package com.hello.sandbox.ui.lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ClipboardUtil
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.user.UserManager
import top.drararen.blackboxa.databinding.ActivitySettingPasswordFragBinding
import v.InputCodeView

class XiaoMiLockFrag : Fragment() {
    private val viewBinding by lazy { ActivitySettingPasswordFragBinding.inflate(layoutInflater) }

    /**
     * Must be assigned before onViewCreated runs, since it is handed to the input view only there
     * and later assignments are not passed on.
     */
    var listener: InputCodeView.TextChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewBinding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.root.setPadding(0, MetricsUtil.dp(65f), 0, 0);
        viewBinding.root.setBackgroundResource(R.color.app_theme_color)

        viewBinding.tvForgetPassword.text = "忘记密码,请联系微信客服:exampleSupport";
        // long press copies the guest id so it can be sent to support
        viewBinding.tvForgetPassword.setOnLongClickListener {
            ClipboardUtil.copy("userid:" + UserManager.getInstance().guestId)
            ToastUtil.message("userid复制成功，请联系客服：exampleSupport")
            true
        }

        viewBinding.inputCodeView.setTextChangeListener(listener)
        // Focus is deferred 500 ms through the view's message queue rather than requested while
        // the view is still being attached.
        viewBinding.inputCodeView.postDelayed({ viewBinding.inputCodeView.focus() }, 500)
    }

    fun clearInputTxt() {
        viewBinding.inputCodeView.setText("")
    }
}
