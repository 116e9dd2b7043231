/*
 * Handles the change-app-icon push action and returns false for any other action. When the current
 * activity is exactly HomeAct, it starts ChangeAppIconActivity directly. Otherwise it starts
 * BaseSpaceEmptyActivity through its custom intent action with
 * ACTION_OPEN_BASE_SPACE_CHANGE_APP_ICON.
 */
package top.drararen.blackboxa.app.push.handlers

import android.app.Activity
import android.content.Intent
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.appIcon.ChangeAppIconActivity
import com.hello.sandbox.ui.home.HomeAct
import pushcore.PushActionHandler
import top.drararen.blackboxa.app.push.PushMessage

class ChangeAppIconHandler : PushActionHandler {

    override fun handle(act: Activity, message: PushMessage): Boolean {
        if (message.pushAction == "push.change_app_icon_activity") {
            // javaClass equality is exact, so subclasses of HomeAct take the
            // BaseSpaceEmptyActivity branch.
            if (act.javaClass == HomeAct::class.java) {
                act.startActivity(Intent(act, ChangeAppIconActivity::class.java))
            } else {
                Util.startActivity(act, "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY", BaseSpaceEmptyActivity::class.java) {
                    it.putExtra("key_action_custom", ProConstant.ACTION_OPEN_BASE_SPACE_CHANGE_APP_ICON)
                }
            }
            return true
        }
        return false
    }
}
