// Stand-in for Huawei AGConnect remote config (com.huawei.agconnect.remoteconfig): there is no
// config service here, so it answers with the defaults applied from the app's XML
// (<remoteconfig><value key="...">...</value></remoteconfig>); a fetch fails and nothing was ever
// fetched.
package com.huawei.agconnect.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.huawei.hmf.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class AGConnectConfig {
    private static final AGConnectConfig sInstance = new AGConnectConfig();
    private final Map<String, String> mDefaults = new HashMap<>();
    private final Map<String, String> mApplied = new HashMap<>();

    public static AGConnectConfig getInstance() {
        return sInstance;
    }

    public synchronized void applyDefault(int xmlRes) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlRes)) {
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    key = parser.getAttributeValue(null, "key");
                } else if (event == XmlPullParser.TEXT && key != null) {
                    mDefaults.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    key = null;
                }
            }
        } catch (Exception e) {
            Log.e("AGConnectConfig", "applyDefault", e);
        }
    }

    /** Null: nothing has been fetched. */
    public ConfigValues loadLastFetched() {
        // Always null in this stub, so nothing is ever applied from a fetch; the real SDK gives
        // back the values its last successful fetch stored.
        return null;
    }

    public synchronized void apply(ConfigValues values) {
        mApplied.putAll(values.values);
    }

    /**
     * intervalSeconds is ignored and the task has already failed, so success listeners never run;
     * the real SDK asks the remote config service for fresh values.
     */
    public Task<ConfigValues> fetch(long intervalSeconds) {
        return Task.forException(new IllegalStateException("no remote config service"));
    }

    public synchronized String getValueAsString(String key) {
        String value = mApplied.get(key);
        if (value == null) {
            value = mDefaults.get(key);
        }
        return value == null ? "" : value;
    }

    public boolean getValueAsBoolean(String key) {
        return Boolean.parseBoolean(getValueAsString(key));
    }

    public long getValueAsLong(String key) {
        try {
            return Long.parseLong(getValueAsString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
