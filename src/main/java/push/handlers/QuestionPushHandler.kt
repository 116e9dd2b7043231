/*
 * Handles push.app_question messages by opening WebviewAct on the question page, and returns false
 * for any other action.
 */
package push.handlers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.hello.sandbox.Constant
import com.hello.sandbox.ui.WebviewAct
import pushcore.PushActionHandler
import top.drararen.blackboxa.app.push.PushMessage

class QuestionPushHandler : PushActionHandler {
    override fun handle(act: Activity, message: PushMessage): Boolean {
        return if (message.pushAction == "push.app_question") {
            // A missing question_number defaults to -1, which selects the plain URL. Any other
            // value, such as 42, is appended as &questionId=42.
            val questionId = message.parameters.getOrDefault("question_number", "-1")
            val url = if (questionId != "-1") {
                "${Constant.URL_APP_QUESTION}&questionId=$questionId"
            } else {
                Constant.URL_APP_QUESTION
            }
            val intent = Intent(act, WebviewAct::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", "常见问题")
            intent.putExtra("start_from_profile_owner", false)
            val componentName = intent.component
            // The explicit Intent constructor sets the component, so the !! holds. WebviewAct is
            // enabled without killing the app, and only then started.
            act.packageManager.setComponentEnabledSetting(componentName!!, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            act.startActivity(intent)
            true
        } else {
            false
        }
    }
}
