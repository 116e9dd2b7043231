/*
 * Offers one button that sets up a guest account and opens home. start clears the task, so no
 * earlier screen remains on the back stack.
 */
package com.hello.sandbox.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hello.miheapp.R
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.user.UserManager

/**
 * Shown after "uninstall all and log out": entering starts a new guest account and opens home.
 */
class LoginAct : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            // NEW_TASK lets callers pass a context that is not an activity, and CLEAR_TASK drops
            // the activities of the existing task.
            context.startActivity(
                Intent(context, LoginAct::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<android.view.View>(R.id.btn_login).setOnClickListener {
            // Read for its side effect: after logout the stored id is empty, so the getter
            // generates and saves a new id and creation time.
            UserManager.getInstance().guestId
            HomeAct.start(this)
            finish()
        }
    }
}
