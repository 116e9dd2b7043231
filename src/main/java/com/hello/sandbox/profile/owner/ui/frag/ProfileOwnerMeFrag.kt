/*
 * Replaces the "me" page's feedback, about, screen-rotation and uninstall-and-logout actions with
 * launches of BaseSpaceEmptyActivity. Each launch goes through Util.startActivity with the same
 * action string, and differs only in the ProConstant value put under "key_action_custom". That
 * value decides which task the empty activity performs. App-info loading from MeFrag is switched
 * off by an empty override.
 */
package com.hello.sandbox.profile.owner.ui.frag

import androidx.fragment.app.Fragment

import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.home.MeFrag
import com.hello.sandbox.util.ChannelHelper

class ProfileOwnerMeFrag : MeFrag() {

    override fun initClickListener() {
        // The base listeners are installed first, so any row wired again below ends up with the
        // handler set here.
        super.initClickListener()
        ViewUtil.singleClickListener(binding.rlFeedback) {
            Util.startActivity(
                fragmentOwner.hostActivity(),
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java
            ) { intent ->
                intent.putExtra("key_action_custom", ProConstant.ACTION_OPEN_BASE_SPACE_FEED_BACK)
            }
        }
        // This row uses plain setOnClickListener rather than ViewUtil.singleClickListener like the
        // other rows.
        binding.rlAbout.setOnClickListener {
            Util.startActivity(
                fragmentOwner.hostActivity(),
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java
            ) { intent ->
                intent.putExtra("key_action_custom", ProConstant.ACTION_OPEN_BASE_SPACE_ABOUT_US)
            }
        }
        // On the Xiaomi channel the screen-flip row keeps whatever behaviour the base class gave
        // it.
        if (!ChannelHelper.isXiaomi()) {
            ViewUtil.singleClickListener(binding.rlScreenFlip) {
                Util.startActivity(
                    fragmentOwner.hostActivity(),
                    "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                    BaseSpaceEmptyActivity::class.java
                ) { intent ->
                    intent.putExtra("key_action_custom", ProConstant.ACTION_OPEN_BASE_ROTATE_SCREEN)
                }
            }
        }
    }

    /**
     * Left empty so the base class's app-info loading does not run for this fragment.
     */
    override fun initAppInfos() {
    }

    /**
     * Instead of uninstalling in place, hands the whole uninstall-and-logout flow to
     * BaseSpaceEmptyActivity through the action extra.
     */
    override fun unInstallAllAndLogout() {
        Util.startActivity(
            fragmentOwner.hostActivity(),
            "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
            BaseSpaceEmptyActivity::class.java
        ) { intent ->
            intent.putExtra(
                "key_action_custom",
                ProConstant.ACTION_UNINSTALL_ALL_AND_LOGOUT
            )
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): Fragment = ProfileOwnerMeFrag()
    }
}
