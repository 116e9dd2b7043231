// Stand-in for EasyWindow's screen orientation monitor (com.hjq.window, not served by the
// registry): tells its callback when the configuration's orientation changes.
package com.hjq.window;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public class ScreenOrientationMonitor implements ComponentCallbacks {

    public interface OnScreenOrientationCallback {
        void onScreenOrientationChange(int newOrientation);
    }

    private int mOrientation;
    public OnScreenOrientationCallback mCallback;

    public ScreenOrientationMonitor(Configuration configuration) {
        mOrientation = configuration.orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mOrientation == newConfig.orientation) {
            return;
        }
        mOrientation = newConfig.orientation;
        if (mCallback != null) {
            mCallback.onScreenOrientationChange(mOrientation);
        }
    }

    @Override
    public void onLowMemory() {
    }
}
