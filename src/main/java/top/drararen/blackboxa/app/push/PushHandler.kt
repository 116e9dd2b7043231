/*
 * Turns a tapped notification into an app launch. processPushMessage reads the "goto" extra and
 * parses it into a PushMessage. It then starts the right entry screen for the current user and
 * passes the message along as the "push_handler.push_arg" extra. registerHandlers fills the shared
 * handlers list with one PushActionHandler per push action. Each handler checks pushAction itself
 * and reports whether it took the message.
 */
package top.drararen.blackboxa.app.push

import android.app.Activity
import android.content.Intent
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.lock.AppLockActivity
import com.hello.sandbox.user.UserUtils
import com.hello.sandbox.util.SplashHelper
import pushcore.PushActionHandler
import push.handlers.HomePushHandler
import push.handlers.QuestionPushHandler
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.app.push.handlers.BeginnerTutorialHandler
import top.drararen.blackboxa.app.push.handlers.ChangeAppIconHandler
import top.drararen.blackboxa.app.push.handlers.HideRatingHandler
import top.drararen.blackboxa.app.push.handlers.PasswordSettingHandler
import top.drararen.blackboxa.app.push.handlers.ScreenFlipHandler

object PushHandler {

    /**
     * Shared mutable list, empty until registerHandlers runs.
     */
    var handlers = arrayListOf<PushActionHandler>()

    /**
     * 处理通知栏消息
     */
    fun processPushMessage(act: Activity, intent: Intent) {
        // 获取到处理Push的参数
        val gotoString = intent.getStringExtra("goto")
        // Without a "goto" payload there is nothing to route, so nothing is launched.
        if (gotoString.isNullOrEmpty())
            return
        try {
            val msg = GsonUtils.fromJson(gotoString, PushMessage::class.java) ?: return
            // The handlers in this package all match on pushAction, so a message without one is
            // dropped.
            if (msg.pushAction == null)
                return
            if (Util.currentUserId() == 0) {
                // 根据当前状态决定走不同的流程
                // 1. 走到 home act
                // 2. 打开 lock act, 要求用户输入密码.
                // 3. 打开 splash act
                var intent: Intent
                // This local intent shadows the intent parameter. A live HomeAct is reused before
                // the password check, so the lock screen opens only when HomeAct is gone.
                if (App.instance.hasActivity(HomeAct::class.java)) {
                    intent = Intent(act, HomeAct::class.java)
                } else {
                    if (UserUtils.hasSetPassword()) {
                        intent = Intent(act, AppLockActivity::class.java)
                    } else {
                        intent = Intent(act, SplashHelper.getSplashActivity(act))
                    }
                }
                intent.putExtra("push_handler.push_arg", msg)
                act.startActivity(intent)
            } else {
                if (App.instance.hasActivity(ProfileMainActivity::class.java)) {
                    val intent = Intent(act, ProfileMainActivity::class.java)
                    intent.putExtra("push_handler.push_arg", msg)
                    act.startActivity(intent)
                } else {
                    // Without a live ProfileMainActivity, BaseSpaceEmptyActivity is started
                    // through its custom action and gets ACTION_PUSH_START_APP along with the
                    // message.
                    Util.startActivity(
                        act,
                        "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                        BaseSpaceEmptyActivity::class.java
                    ) {
                        it.putExtra("key_action_custom", ProConstant.ACTION_PUSH_START_APP)
                        it.putExtra("push_handler.push_arg", msg)
                    }
                }
            }
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }
    }

    /**
     * Appends in a fixed order without clearing the list, so a second call leaves duplicate
     * handlers.
     */
    fun registerHandlers() {
        handlers.add(BeginnerTutorialHandler())
        handlers.add(HomePushHandler())
        handlers.add(ChangeAppIconHandler())
        handlers.add(ScreenFlipHandler())
        handlers.add(PasswordSettingHandler())
        handlers.add(QuestionPushHandler())
        handlers.add(HideRatingHandler())
    }

}
