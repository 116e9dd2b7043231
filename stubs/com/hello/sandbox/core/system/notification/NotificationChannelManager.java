// Stand-in for the sandbox engine's notification channels
// (com.hello.sandbox.core.system.notification.NotificationChannelManager): the channel that hosted
// apps' notifications go to.
package com.hello.sandbox.core.system.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.hello.sandbox.SandBoxCore;

public class NotificationChannelManager {
    public static final String APP_CHANNEL_ID = "sandbox_app_channel";
    private static final NotificationChannelManager sManager = new NotificationChannelManager();

    public static NotificationChannelManager get() {
        return sManager;
    }

    public void registerAppChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Context context = SandBoxCore.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(APP_CHANNEL_ID,
                context.getApplicationInfo().loadLabel(context.getPackageManager()),
                NotificationManager.IMPORTANCE_DEFAULT));
    }
}
