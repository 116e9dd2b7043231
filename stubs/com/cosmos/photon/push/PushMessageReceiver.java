// Stand-in for the Photon push SDK's receiver (com.cosmos.photon.push): the app extends it and
// hands it to PhotonPushManager.init, which calls onToken/onCommand.
package com.cosmos.photon.push;

import com.cosmos.photon.push.msg.MoMessage;
import com.cosmos.photon.push.notification.MoNotify;

public abstract class PushMessageReceiver {

    public abstract int getSmallIcon(String value);

    public boolean isHuaweiPushOpen() {
        return false;
    }

    public boolean isHonorPushOpen() {
        return false;
    }

    public boolean isOppoPushOpen() {
        return false;
    }

    public boolean isVivoPushOpen() {
        return false;
    }

    public boolean isMeizuPushOpen() {
        return false;
    }

    public boolean isMiPushOpen() {
        return false;
    }

    public void onReceivePassThroughMessage(MoMessage message) {
    }

    /** True when the app handled the click itself. */
    public boolean onNotificationMessageClicked(MoNotify message) {
        return false;
    }

    /** True when the app showed the notification itself. */
    public boolean onNotificationShow(MoNotify message) {
        return false;
    }

    public abstract void onToken(int code, String token, String message);

    public abstract void onCommand(int command, int code, String message);
}
