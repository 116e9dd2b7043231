/*
 * Handles the beginner tutorial push action. From HomeAct it opens the tutorial web page. From any
 * other activity it asks BaseSpaceEmptyActivity to open the tutorial through a custom action. It
 * returns true only when the action matches and a tutorial_type parameter is present.
 */
package top.drararen.blackboxa.app.push.handlers

import android.app.Activity
import com.hello.sandbox.Constant
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.util.WorkModeUtil
import pushcore.PushActionHandler
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.app.push.PushMessage

class BeginnerTutorialHandler : PushActionHandler {

    override fun handle(act: Activity, message: PushMessage): Boolean {
        if (message.pushAction == "push.beginner_tutorial") {
            // A missing tutorial_type yields the sentinel value, so the handler declines with
            // false even though the action matched.
            val tutorialType = message.parameters.getOrDefault("tutorial_type", "tutorial_type_unknown")
            if (tutorialType == "tutorial_type_unknown")
                return false
            // Exact class comparison, so a subclass of HomeAct takes the other branch.
            if (act.javaClass == HomeAct::class.java) {
                val url = Constant.run {
                    // 判断是否有工作模式存在, 这里会返回不同的 url 给 APP 使用.
                    val workModeAdded: Boolean = WorkModeUtil.isWorkModeAdded(App.getContext())
                    if (workModeAdded) URL_APP_TUTORIAL_PRO else URL_APP_TUTORIAL
                }
                WebviewAct.start(act, url, "新手教程", true)
            } else {
                Util.startActivity(act, "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY", BaseSpaceEmptyActivity::class.java) {
                    it.putExtra("key_action_custom", ProConstant.ACTION_OPEN_BASE_SPACE_TUTORIAL)
                }
            }
            return true
        }
        return false
    }
}
