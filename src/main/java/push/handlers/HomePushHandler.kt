/*
 * Claims push messages whose action is push.home_activity by returning true, and does nothing
 * else.
 */
package push.handlers

import android.app.Activity
import pushcore.PushActionHandler
import top.drararen.blackboxa.app.push.PushMessage

class HomePushHandler : PushActionHandler {
    override fun handle(act: Activity, message: PushMessage): Boolean {
        return message.pushAction == "push.home_activity"
    }
}
