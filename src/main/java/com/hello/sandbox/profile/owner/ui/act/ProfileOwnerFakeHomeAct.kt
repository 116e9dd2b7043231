/*
 * Profile-owner variant of FakeHomeAct. start() launches it, and its privacy action opens
 * OpenProfileOwnerGuideActivity, then clears the privacy-showing flag 500 ms later.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.Context
import android.content.Intent
import com.hello.sandbox.common.Au
import com.hello.sandbox.ui.splash.FakeHomeAct

class ProfileOwnerFakeHomeAct : FakeHomeAct() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileOwnerFakeHomeAct::class.java))
        }
    }


    override fun doPrivacyAction() {
        OpenProfileOwnerGuideActivity.start(this, false, true, false)
        Au.postDelayed(this, {
            setPrivacyShowing(false)
        }, 500)
    }
}
