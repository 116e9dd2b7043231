/*
 * Shows the interstitial ad slot for returning from a launched app over a splash layout. It
 * finishes once the view model reports that showing is complete. The view model is created in
 * onCreate with a source tag and released in onDestroy. An analytics event is recorded on each
 * creation.
 */
package com.hello.sandbox.ad

import android.os.Bundle
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.ui.base.BaseAct
import top.drararen.blackboxa.databinding.ActivityAdSplashBinding

class FakeADActivity : BaseAct() {

    private val binding by lazy { ActivityAdSplashBinding.inflate(layoutInflater) }

    private lateinit var adInterstitialsViewModel: ADInterstitialsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        adInterstitialsViewModel =
            ADInterstitialsViewModel.newViewModel(this, "run_app_return")
        adInterstitialsViewModel.loadAndShowAd(
            this,
            ADHelper.AD_ID_BACK_FROM_LAUNCHER_APP,
            "ad_slot_tag_back_from_launcher_app"
        )
        // The observer is registered after loading has started. LiveData still delivers a
        // completion posted before this point once the activity is active.
        adInterstitialsViewModel.adShowComplete.observe(this) {
            finish()
        }
        SensorsAnalyticsSdkHelper.getInstance().trackMC("run_app_return_mc")
    }

    override fun onDestroy() {
        super.onDestroy()
        adInterstitialsViewModel.destroy()
    }
}
