package com.hello.sandbox.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.lock.AppLockActivity
import com.hello.sandbox.user.UserUtils
import top.drararen.blackboxa.app.push.PushHandler
import top.drararen.blackboxa.app.push.PushMessage

/**
 * The launcher entry. While the privacy policy is not accepted the decoy home asks for it first;
 * a notification tap ("goto" extra) is routed by PushHandler; otherwise the lock screen opens when
 * a password is set, else the home screen, carrying the push argument along.
 */
open class SplashAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (PrivacyPolicyHelper.isNeedShowPrivacyPolicyDlg(this)) {
            startActivity(Intent(this, FakeHomeAct::class.java).putExtras(intent))
            finish()
            return
        }
        if (!intent.getStringExtra("goto").isNullOrEmpty()) {
            PushHandler.processPushMessage(this, intent)
            finish()
            return
        }
        startNext(this, intent.getParcelableExtra("push_handler.push_arg"))
        finish()
    }

    companion object {
        /** The lock screen when a password is set, else home. */
        fun startNext(act: AppCompatActivity, pushMessage: PushMessage?) {
            if (UserUtils.hasSetPassword()) {
                AppLockActivity.start(act, false, pushMessage)
            } else {
                HomeAct.start(act, pushArg = pushMessage)
            }
        }
    }
}
