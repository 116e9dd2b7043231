/*
 * Builds the "me" tab from a view binding: onViewCreated fills in the name and version, then wires
 * each row to its screen. Logout chains two LiveData of the activity-scoped AppsViewModel. The
 * first app list it loads is handed to setApps, and logoutEvent then clears the user state and
 * moves to LoginAct. The methods are open, so a subclass can change the rows or the flow.
 */
package com.hello.sandbox.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cosmos.photon.push.PhotonPushManager
import com.hello.sandbox.Constant
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.common.util.PackageUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.about.AboutAct
import com.hello.sandbox.ui.appIcon.ChangeAppIconActivity
import com.hello.sandbox.ui.base.BaseFragment
import com.hello.sandbox.ui.password.SettingPasswordActivity
import com.hello.sandbox.ui.screen.ScreenOrientationActivity
import com.hello.sandbox.ui.splash.LoginAct
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.SplashHelper
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.showPopup
import top.drararen.blackboxa.app.push.PushInitializer
import top.drararen.blackboxa.databinding.FragmentMeBinding
import top.drararen.blackboxa.view.apps.AppsViewModel

/**
 * The "me" tab: app name and version, rows that open their screens, and "uninstall all and log
 * out".
 */
open class MeFrag : BaseFragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentMeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAppInfos()
        initClickListener()
    }

    open fun initClickListener() {
        ViewUtil.singleClickListener(binding.rlFeedback) {
            WebviewAct.start(requireContext(), Constant.URL_APP_FEEDBACK, "联系客服")
        }
        ViewUtil.singleClickListener(binding.rlAbout) {
            AboutAct.start(requireContext(), false)
        }
        ViewUtil.singleClickListener(binding.rlScreenFlip) {
            startActivity(Intent(it.context, ScreenOrientationActivity::class.java))
        }
        ViewUtil.singleClickListener(binding.rlAppLock) {
            startActivity(Intent(it.context, SettingPasswordActivity::class.java))
        }
        ViewUtil.singleClickListener(binding.rlChangeIcon) {
            startActivity(Intent(it.context, ChangeAppIconActivity::class.java))
        }
        // Logout asks first, because confirming removes every app in the sandbox along with its
        // data; cancelling does nothing.
        ViewUtil.singleClickListener(binding.btnLogout) {
            BasePopup(
                fragmentOwner.hostActivity(),
                title = "退出登录",
                content = "将卸载分身中的全部应用并清除其数据，确定退出登录吗？",
                cancelText = "取消",
                confirmText = "确定",
                onConfirm = {
                    unInstallAllAndLogout()
                },
                onCancel = {
                }
            ).showPopup(fragmentOwner.hostActivity())
        }
    }

    open fun initAppInfos() {
        val context = requireContext()
        binding.tvAppName.text = context.getString(com.hello.miheapp.R.string.app_name)
        binding.tvVersion.text = "版本 " + PackageUtil.getVersionName(context)
    }

    /**
     * Uninstalls every sandbox app of user 0, then logs the guest out, resets the reward counter
     * and the launcher icon, and opens LoginAct.
     */
    open fun unInstallAllAndLogout() {
        fragmentOwner.showLoading()
        // Scoped to the host activity, so the instance outlives this fragment's view and is shared
        // with anything else that asks that activity for it.
        val viewModel = ViewModelProvider(fragmentOwner.hostActivity())[AppsViewModel::class.java]
        // Clears observers left by an earlier tap, so a repeated logout does not stack handlers on
        // appList.
        viewModel.appList.removeObservers(this)
        viewModel.appList.observe(this) {
            // The observer removes itself at once, so only the first list posted after loadApps
            // goes to setApps; later appList updates do not restart the flow.
            viewModel.appList.removeObservers(this)
            viewModel.setApps(it ?: emptyList())
        }
        // Nothing below runs until AppsViewModel posts logoutEvent, and the loading indicator
        // shown at the start stays up until then.
        viewModel.logoutEvent.observe(this) {
            UserManager.getInstance().logout()
            ADHelper.lookRewardViewCount = 0
            // Push is unregistered only when PushInitializer reports that it was set up.
            if (PushInitializer.initialized) {
                PhotonPushManager.getInstance().unRegister()
            }
            // Resets the stored icon choice and the launcher entry together, so HideRatingAct no
            // longer counts the icon as disguised.
            SharedPrefUtils.saveData(requireContext(), "app_icon_key", "app_icon_default")
            SplashHelper.setSplash(requireContext(), "app_icon_default")
            fragmentOwner.hideLoading()
            LoginAct.start(requireContext())
            fragmentOwner.hostActivity().finish()
        }
        // Loads user 0's apps, which fires the appList observer above and so starts the chain.
        viewModel.loadApps(0)
    }

    companion object {
        @JvmStatic
        fun getInstance(): Fragment = MeFrag()
    }
}
