// Stand-in for the Rifle crash-report SDK (com.mm.rifle): reports and user tags go to the log.
package com.mm.rifle;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Rifle {
    private static final String TAG = "Rifle";
    private static final Map<String, String> sUserValues = new LinkedHashMap<>();
    private static volatile boolean sInitialized;
    private static String sUserId;
    private static String sAndroidId;
    private static boolean sCanReadMacAddress;

    public static void init(Context context, String appKey, boolean debug, UserStrategy strategy) {
        sInitialized = true;
        Log.i(TAG, "init " + context.getPackageName() + " key " + appKey + " debug " + debug);
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static void putUserKeyValue(String key, String value) {
        synchronized (sUserValues) {
            sUserValues.put(key, value);
        }
    }

    public static void putUserKeyValue(String key, int value) {
        putUserKeyValue(key, String.valueOf(value));
    }

    private static Map<String, String> getUserKeyValues() {
        synchronized (sUserValues) {
            return new LinkedHashMap<>(sUserValues);
        }
    }

    public static void setAndroidId(String androidId) {
        sAndroidId = androidId;
    }

    public static void setCanReadMacAddress(boolean canRead) {
        sCanReadMacAddress = canRead;
    }

    public static void reportException(Throwable throwable) {
        Log.e(TAG, "exception of user " + sUserId + " device " + sAndroidId + " " + getUserKeyValues(), throwable);
    }
}
