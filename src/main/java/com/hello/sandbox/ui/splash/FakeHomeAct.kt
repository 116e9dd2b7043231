/*
 * Shows the privacy dialog on each resume for as long as the stored flag says it is still needed,
 * and privacyShowing keeps a second dialog from stacking on the first. Accepting saves the flag as
 * false, sets App.privacyPolicyShown to false, starts the SDKs and calls doPrivacyAction.
 * Subclasses may override doPrivacyAction; the default hands the push argument to
 * SplashAct.startNext and closes. Declining resets privacyShowing and finishes.
 */
package com.hello.sandbox.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.databinding.ActivityFakeHomeBinding

/**
 * The decoy home, shown behind the privacy policy dialog until the user accepts it. Accepting
 * records the choice, starts the SDKs and runs doPrivacyAction; declining leaves the app.
 */
open class FakeHomeAct : AppCompatActivity() {
    /**
     * Set to true before the dialog appears and cleared only on decline; after accept it stays
     * true while the activity finishes.
     */
    private var privacyShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityFakeHomeBinding.inflate(layoutInflater).root)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs again after the user returns from another screen, so this flag check is
        // what prevents a second dialog.
        if (!privacyShowing && PrivacyPolicyHelper.isNeedShowPrivacyPolicyDlg(this)) {
            showPrivacyDialog()
        }
    }

    fun setPrivacyShowing(showing: Boolean) {
        privacyShowing = showing
    }

    private fun showPrivacyDialog() {
        setPrivacyShowing(true)
        AlertDialog.Builder(this)
            .setTitle("隐私政策")
            .setMessage("使用前请阅读并同意《用户协议》和《隐私政策》。我们仅在提供服务所必需的范围内处理您的信息。")
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ ->
                PrivacyPolicyHelper.updateShowPrivacyPolicy(this, false)
                App.privacyPolicyShown = false
                // SDK start comes after the flag is saved and before doPrivacyAction, so the next
                // screen opens with the SDKs already started.
                App.app.initSdk()
                doPrivacyAction()
            }
            .setNegativeButton("不同意") { _, _ ->
                setPrivacyShowing(false)
                finish()
            }
            .show()
    }

    open fun doPrivacyAction() {
        // SplashAct forwards its own extras here through putExtras(intent), which is how the push
        // argument reaches this call.
        SplashAct.startNext(this, intent.getParcelableExtra("push_handler.push_arg"))
        finish()
    }
}
