// Stand-in for EasyWindow's draggable base (com.hjq.window, not served by the registry): moves
// the window with the finger on its decor view.
package com.hjq.window.draggable;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.hjq.window.EasyWindow;

public abstract class BaseDraggable implements View.OnTouchListener {

    public boolean mAllowMoveToScreenNotch = true;
    protected EasyWindow<?> mWindow;
    private float mDownX;
    private float mDownY;

    @SuppressLint("ClickableViewAccessibility")
    public void start(EasyWindow<?> window) {
        mWindow = window;
        window.mDecorView.setOnTouchListener(this);
    }

    /** Keeps the window's place after the screen changed; the window manager clamps it. */
    public void refreshLocationCoordinate() {
        if (mWindow != null) {
            mWindow.update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mWindow == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                mWindow.mWindowParams.y += (int) (event.getRawY() - mDownY);
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mWindow.update();
                return true;
            default:
                return false;
        }
    }
}
