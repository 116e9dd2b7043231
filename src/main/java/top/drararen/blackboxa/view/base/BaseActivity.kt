package top.drararen.blackboxa.view.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import functions.NoArgFunction

open class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Click on an action view of the activity: runs its action.
         */
        @JvmStatic
        fun handleActionClick(action: NoArgFunction, act: BaseActivity, view: View?) {
            action.invoke()
        }
    }
}
