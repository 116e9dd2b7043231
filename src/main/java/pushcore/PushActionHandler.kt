package pushcore

import android.app.Activity
import top.drararen.blackboxa.app.push.PushMessage

/**
 * One handler per push action; handle returns true when it took the message.
 */
interface PushActionHandler {
    fun handle(act: Activity, message: PushMessage): Boolean
}
