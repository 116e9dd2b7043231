// Stand-in for EasyWindow (com.hjq.window, not served by the registry): a view added to the
// WindowManager as a floating window, with the fields and calls the app's float window uses.
package com.hjq.window;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.window.draggable.BaseDraggable;

public class EasyWindow<X extends EasyWindow<?>> implements ScreenOrientationMonitor.OnScreenOrientationCallback {

    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> window, V view);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final Context mContext;
    public final FrameLayout mDecorView;
    public final WindowManager mWindowManager;
    public final WindowManager.LayoutParams mWindowParams;
    public BaseDraggable mDraggable;
    public boolean mShowing;
    public ScreenOrientationMonitor mScreenOrientationMonitor;

    private final Runnable mUpdateRunnable = this::update;

    public EasyWindow(Context context) {
        mContext = context;
        mDecorView = new FrameLayout(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWindowParams = new WindowManager.LayoutParams();
        mWindowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.gravity = Gravity.NO_GRAVITY;
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mWindowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    public void removeWindowFlags(int flags) {
        mWindowParams.flags &= ~flags;
        postUpdate();
    }

    /** Applies mWindowParams to the shown window. */
    public void update() {
        if (mShowing) {
            mWindowManager.updateViewLayout(mDecorView, mWindowParams);
        }
    }

    public void postUpdate() {
        HANDLER.removeCallbacks(mUpdateRunnable);
        HANDLER.post(mUpdateRunnable);
    }

    public boolean post(Runnable runnable) {
        return HANDLER.post(runnable);
    }

    /** Removes the window and stops listening for orientation changes. */
    public void cancel() {
        if (mShowing) {
            try {
                mWindowManager.removeViewImmediate(mDecorView);
            } catch (IllegalArgumentException ignored) {
            }
            mShowing = false;
        }
        if (mScreenOrientationMonitor != null) {
            mContext.getApplicationContext().unregisterComponentCallbacks(mScreenOrientationMonitor);
        }
    }

    @Override
    public void onScreenOrientationChange(int newOrientation) {
        if (mShowing && mDraggable != null) {
            mDraggable.refreshLocationCoordinate();
        }
    }
}
