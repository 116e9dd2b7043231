// Stand-in for the Photon push SDK (com.cosmos.photon.push), which can't be had: it keeps the app
// id, alias and receiver given at init, and register() hands the receiver this install's device
// token on the main thread, as the push service would.
package com.cosmos.photon.push;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PhotonPushManager {

    public static final int COMMAND_UNREGISTER = 2;

    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application app;
    private String appId;
    private String alias;
    private PushMessageReceiver receiver;

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, String appId, String alias, PushMessageReceiver receiver) {
        this.app = app;
        this.appId = appId;
        this.alias = alias;
        this.receiver = receiver;
    }

    /**
     * The token of this install for the app id: made on the first register, kept until unRegister.
     */
    public void register() {
        if (receiver == null) return;
        SharedPreferences sp = prefs();
        String token = sp.getString("token_" + appId, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token_" + appId, token).apply();
        }
        final String t = token;
        final PushMessageReceiver r = receiver;
        handler.post(() -> r.onToken(0, t, "register success"));
    }

    public void unRegister() {
        if (receiver == null) return;
        prefs().edit().remove("token_" + appId).apply();
        final PushMessageReceiver r = receiver;
        handler.post(() -> r.onCommand(COMMAND_UNREGISTER, 0, "unregister success"));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("photon_push", 0);
    }
}
