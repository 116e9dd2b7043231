/*
 * Gates a change-app-icon popup behind a reward video ad when ads are enabled for this slot, and
 * otherwise opens it directly. A click shows a loading state and asks RewardAdViewModel to load an
 * ad. Observers registered in initRewardAdViewModel then show the ad or fall back to the popup. A
 * true reward value also opens the popup. The view model is created in onResume, so it exists
 * before any click is handled.
 */
package com.hello.sandbox.ui.appIcon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.RewardAdViewModel
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.base.BaseAct
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils
import top.drararen.blackboxa.databinding.ActivityChangeAppIconBinding
import com.lxj.xpopup.core.PopupInfo

class ChangeAppIconActivity : BaseAct() {

    private val viewBinding: ActivityChangeAppIconBinding by lazy {
        ActivityChangeAppIconBinding.inflate(layoutInflater)
    }

    /**
     * Stays null while ads are disabled, so every ?. call on it does nothing then.
     */
    private var rewardAdViewModel: RewardAdViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        viewBinding.titleBar.setLeftIconOnClick {
            finish()
        }
        ViewUtil.singleClickListener(viewBinding.llChangeAppIcon) {
            // With ads on, the popup is not opened here; it waits for the observers set up in
            // initRewardAdViewModel.
            if (ADHelper.adEnabled("YOUR_AD_SLOT_ID", "ad_slot_tag_change_app_icon")) {
                val title = getString(R.string.pull_ad_from_server)
                showLoading(title)
                rewardAdViewModel?.loadRewardVideoAd(this, "YOUR_AD_SLOT_ID")
            } else {
                doChangeAppIconPopup()
            }
        }
    }

    private fun doChangeAppIconPopup() {
        val view: BasePopupView = ChangeAppIconPopup(this)
        val info = PopupInfo()
        info.f = false
        info.c = XPopupUtils.m(this) - XPopupUtils.dp2px(this, 20 * 2F)
        info.g = true
        info.b = false
        info.a = false
        view.popupInfo = info
        view.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the mediation manager of the last loaded ad; if any link in the chain is null,
        // nothing is destroyed.
        rewardAdViewModel?.rewardVideoAd?.value?.mediationManager?.destroy()
    }

    override fun onResume() {
        super.onResume()
        if (ADHelper.adEnabled("YOUR_AD_SLOT_ID", "ad_slot_tag_change_app_icon")) {
            // onResume runs on every return to the screen, so this check keeps the view model and
            // its observers from being registered twice.
            if (rewardAdViewModel == null) {
                initRewardAdViewModel()
            }
        } else {
            viewBinding.adHint.setVisibility(View.GONE)
        }
    }

    private fun initRewardAdViewModel() {
        RewardAdViewModel.newViewModel(this, "set_password").also { model ->
            rewardAdViewModel = model
            model?.rewardVideoAd?.observe(this, Observer<TTRewardVideoAd?> { ttRewardVideoAd ->
                if (ttRewardVideoAd == null) {
                    // A null ad still opens the popup. hideLoading below runs in both branches and
                    // clears the loading shown on click.
                    doChangeAppIconPopup()
                } else {
                    rewardAdViewModel?.showRewardVideoAd(ttRewardVideoAd, this@ChangeAppIconActivity, "YOUR_AD_SLOT_ID", "ad_slot_tag_change_app_icon")
                }
                hideLoading()
            })
        }

        rewardAdViewModel?.reward?.observe(this, Observer {
            // Only a true reward opens the popup; false is ignored.
            if (it) {
                doChangeAppIconPopup()
            }
        })
    }
}
