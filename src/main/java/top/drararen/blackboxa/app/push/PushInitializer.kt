/*
 * Starts the push SDK and reports the device's push token to the server. init hands PushReceiver
 * to PhotonPushManager and creates the notification channel. The SDK then calls PushReceiver,
 * whose onToken signs a DeviceUploadRequest. onToken passes that request to HttpUtil with
 * UploadPushTokenSuccess and UploadPushTokenError as its callbacks.
 */
package top.drararen.blackboxa.app.push

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.cosmos.photon.push.PhotonPushManager
import com.cosmos.photon.push.PushMessageReceiver
import com.cosmos.photon.push.msg.MoMessage
import com.cosmos.photon.push.notification.MoNotify
import com.hello.sandbox.Constant
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.SplashHelper
import pushcore.DeviceUploadRequest
import pushcore.PushTokenRequest

object PushInitializer {

    var initialized = false

    /**
     * Assigned inside init, so reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationManager: NotificationManager

    /**
     * 初始化推送, 这里拿 guestId 作为 alias 来注册 token.
     */
    fun init(app: Application, guestId: String?) {
        // A null or empty guestId falls back to the stored one. If that is empty too, init returns
        // and initialized stays false, so a later call can retry.
        var alias: String? = guestId
        if (TextUtils.isEmpty(alias))
            alias = UserManager.instance.guestId
        if (initialized || TextUtils.isEmpty(alias))
            return
        PhotonPushManager.getInstance().init(app, "YOUR_PHOTON_PUSH_APP_ID", alias, PushReceiver())
        notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 创建 channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only a missing channel is created, so the settings below take effect only when the
            // channel is first made.
            if (notificationManager.getNotificationChannel("mi_he_app_channel_id") == null) {
                // android 8.0 支持 channel.
                val channel = NotificationChannel("mi_he_app_channel_id", "秘盒消息通知", NotificationManager.IMPORTANCE_HIGH)
                // Where isHuaWei() is true, the channel gets no sound, no vibration and default
                // instead of high importance.
                if (ChannelHelper.isHuaWei()) {
                    channel.setSound(null, null)
                    channel.enableVibration(false)
                    channel.importance = NotificationManager.IMPORTANCE_DEFAULT
                }
                channel.setShowBadge(true)
                notificationManager.createNotificationChannel(channel)
            }
        }
        // Set last, so a throw above leaves init able to run again.
        initialized = true
    }

    /**
     * Does nothing until init has completed.
     */
    fun register() {
        if (initialized)
            PhotonPushManager.getInstance().register()
    }


    class PushReceiver : PushMessageReceiver() {

        /**
         * Ignores value and always returns the app icon.
         */
        override fun getSmallIcon(value: String): Int = SplashHelper.getAppIcon()

        /**
         * Every vendor switch in this class returns true except isMeizuPushOpen, which returns
         * false.
         */
        override fun isHuaweiPushOpen(): Boolean {
            return true
        }

        override fun isHonorPushOpen(): Boolean {
            return true
        }

        override fun isOppoPushOpen(): Boolean {
            return true
        }

        override fun isVivoPushOpen(): Boolean {
            return true
        }

        override fun isMeizuPushOpen(): Boolean {
            return false
        }

        override fun isMiPushOpen(): Boolean {
            return true
        }

        override fun onReceivePassThroughMessage(message: MoMessage) {
            super.onReceivePassThroughMessage(message)
        }

        override fun onNotificationMessageClicked(message: MoNotify): Boolean {
            return super.onNotificationMessageClicked(message)
        }

        override fun onNotificationShow(message: MoNotify): Boolean {
            return super.onNotificationShow(message)
        }

        override fun onToken(code: Int, token: String, message: String) {
            // send device info to server.
            val pushToken = PushTokenRequest(token)
            // Whole seconds: 12345678 ms becomes 12345, and the same value goes into both the
            // request and the signed string.
            val timestamp = System.currentTimeMillis() / 1000
            // sign is SHA-256 over APP_ID, guestId, the token list rendered as
            // [{"service":"…","token":"…"}], APP_SECRET and the timestamp. These are joined in
            // that order with no separators, and the same pushToken is the one sent in devices.
            val request = DeviceUploadRequest(
                appId = Constant.APP_ID,
                guestId = UserManager.instance.guestId,
                timestamp = timestamp,
                sign = EncryptUtil.getSHA256(
                    StringBuilder(Constant.APP_ID)
                        .append(UserManager.instance.guestId)
                        .append(listOf(pushToken).joinToString(separator = ",", prefix = "[", postfix = "]", transform = GenerateSignTransform))
                        .append(Constant.APP_SECRET)
                        .append(timestamp)
                        .toString()
                ),
                devices = listOf(pushToken)
            )
            HttpUtil.patchWithCallback(Network.okHttpClient, Constant.UPLOAD_DEVICES_URL, request, null, UploadPushTokenSuccess, UploadPushTokenError)
        }

        override fun onCommand(command: Int, code: Int, message: String) {
        }
    }
}
