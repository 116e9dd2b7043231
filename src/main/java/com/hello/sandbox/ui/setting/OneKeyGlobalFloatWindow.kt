/*
 * Shows at most one app-wide floating window with a close button for one-key hiding. showAppFloat
 * checks the config switch and overlay permission. showFloat then builds an EasyWindow on the
 * application context: it inflates the layout, matches gravity and size, pins the window
 * top-right, sets spring dragging, registers an orientation monitor, wires the close button and
 * adds the window through the WindowManager. The instance kept in easyWindow blocks a second
 * window. hideFloat and the close button each unregister the monitor, cancel the window and clear
 * the field, which lets the next call build a new one.
 */
package com.hello.sandbox.ui.setting

import android.app.Activity
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ProConstant
import com.hello.sandbox.profile.owner.WatchingAccessibilityService
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.util.LocalAppConfig
import com.hjq.window.EasyWindow
import com.hjq.window.ScreenOrientationMonitor
import com.hjq.window.ViewClickWrapper
import com.hjq.window.draggable.BaseDraggable
import com.hjq.window.draggable.SpringDraggable

import top.drararen.blackboxa.app.App

/**
 * @description: 一键隐身悬浮窗
 */
object OneKeyGlobalFloatWindow {

    /**
     * Non-null means a window exists or its show was deferred, so showFloat returns early.
     */
    private var easyWindow: EasyWindow<*>? = null

    /**
     * 展示浮窗
     */
    fun showAppFloat(activity: Activity) {
        //开关是否打开 和 悬浮窗权限判断
        if (!LocalAppConfig.canOneKeyHideApp(activity)) {
            return
        }
        // Without overlay permission nothing is shown and no error is raised.
        if (Settings.canDrawOverlays(activity)) {
            showFloat(activity)
        }
    }
    /**
     * 隐藏浮窗
     */
    fun hideFloat() {
        // Unregisters the monitor added in showFloat before cancelling; does nothing when no
        // window exists.
        easyWindow?.let { it.mContext.applicationContext.unregisterComponentCallbacks(it.mScreenOrientationMonitor) }
        easyWindow?.cancel()
        easyWindow = null
    }


    private fun showFloat(activity: Activity) {
        easyWindow?.run {
            return
        }
        val springDraggable: BaseDraggable = SpringDraggable().apply {
            mAllowMoveToScreenNotch = false
        }
        val application = activity.application
        // Built on the application context, so the window does not belong to the calling activity.
        val floatWindow = EasyWindow<EasyWindow<*>>(application)

        // 设置内容布局
        val contentView = LayoutInflater.from(application)
            .inflate(R.layout.one_key_global_float_view, floatWindow.mDecorView, false)
        // Clears the decor view so the inflated layout is its only child.
        if (floatWindow.mDecorView.childCount > 0) {
            floatWindow.mDecorView.removeAllViews()
        }
        floatWindow.mDecorView.addView(contentView)
        val layoutParams = contentView.layoutParams
        // Margins are zeroed because the window size is taken from the layout below.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
        }
        val windowParams = floatWindow.mWindowParams
        // 未指定重心时沿用布局的重心，否则居中
        if (windowParams.gravity == 0) {
            if (layoutParams is FrameLayout.LayoutParams) {
                val gravity = layoutParams.gravity
                // -1 is FrameLayout's unspecified gravity, so only a gravity the layout sets is
                // copied.
                if (gravity != -1) {
                    windowParams.gravity = gravity
                }
            } else if (layoutParams is LinearLayout.LayoutParams) {
                val gravity = layoutParams.gravity
                if (gravity != -1) {
                    windowParams.gravity = gravity
                }
            }
            if (windowParams.gravity == 0) {
                windowParams.gravity = Gravity.CENTER
            }
        }
        // 窗口与布局的宽高保持一致
        if (layoutParams != null) {
            val width = windowParams.width
            // If the window wraps both dimensions, it takes the layout's size; otherwise the
            // layout is resized to the window.
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT && windowParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                windowParams.width = layoutParams.width
                windowParams.height = layoutParams.height
            } else {
                layoutParams.width = width
                layoutParams.height = windowParams.height
            }
        }
        floatWindow.postUpdate()

        // 右上角显示
        floatWindow.mWindowParams.gravity = Gravity.TOP or Gravity.RIGHT
        floatWindow.postUpdate()
        // Posted so the draggable recomputes its coordinates after the new gravity and position
        // are applied.
        floatWindow.post {
            floatWindow.mDraggable?.refreshLocationCoordinate()
        }
        // With top gravity, y is a downward offset from the top edge in pixels.
        floatWindow.mWindowParams.y = 200
        floatWindow.postUpdate()
        floatWindow.post {
            floatWindow.mDraggable?.refreshLocationCoordinate()
        }

        // 设置拖拽规则
        floatWindow.mDraggable = springDraggable
        // Clearing not-touchable lets the window receive drags and clicks; clearing no-limits
        // keeps it within the screen bounds.
        floatWindow.removeWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        floatWindow.removeWindowFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (floatWindow.mShowing) {
            floatWindow.update()
            springDraggable.start(floatWindow)
        }
        // 监听屏幕方向变化
        if (floatWindow.mScreenOrientationMonitor == null) {
            floatWindow.mScreenOrientationMonitor =
                ScreenOrientationMonitor(floatWindow.mContext.resources.configuration)
        }
        val orientationMonitor = floatWindow.mScreenOrientationMonitor
        // Registered on the application context, so every exit path must unregister it: the failed
        // show below, hideFloat and onCloseClick.
        floatWindow.mContext.applicationContext.registerComponentCallbacks(orientationMonitor)
        orientationMonitor.mCallback = floatWindow

        // 关闭按钮
        val closeHandler = EasyWindow.OnClickListener<View> { window, view ->
            onCloseClick(activity, window, view)
        }
        val closeView: View = floatWindow.mDecorView.findViewById(R.id.tv_one_key_close_app)
        floatWindow.removeWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        closeView.isClickable = true
        // The wrapper passes the window and the clicked view to the close handler.
        closeView.setOnClickListener(ViewClickWrapper(floatWindow, closeHandler))

        // 显示浮窗
        if (floatWindow.mDecorView.childCount == 0 || floatWindow.mWindowParams == null) {
            throw IllegalArgumentException("WindowParams and view cannot be empty")
        }
        if (floatWindow.mShowing) {
            floatWindow.update()
        } else {
            val context = floatWindow.mContext
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) {
                    easyWindow = floatWindow
                    return
                }
            }
            try {
                // Any existing attachment of the decor view is removed first, so addView is not
                // called on a view that already has a parent.
                if (floatWindow.mDecorView.parent != null) {
                    floatWindow.mWindowManager.removeViewImmediate(floatWindow.mDecorView)
                }
                floatWindow.mWindowManager.addView(floatWindow.mDecorView, floatWindow.mWindowParams)
                floatWindow.mShowing = true
                val draggable = floatWindow.mDraggable
                draggable?.start(floatWindow)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
            // After a failed show the monitor is unregistered and easyWindow stays null, so a
            // later call tries again.
            if (!floatWindow.mShowing) {
                floatWindow.mContext.applicationContext.unregisterComponentCallbacks(orientationMonitor)
                return
            }
        }
        easyWindow = floatWindow
    }

    /**
     * runCatching keeps a failure to open the empty activity or silence the service from stopping
     * the later steps. All app activities are then finished and the window is torn down the same
     * way as in hideFloat.
     */
    private fun onCloseClick(activity: Activity, window: EasyWindow<*>, view: View) {
        runCatching {
            Util.startActivity(
                activity,
                "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
                ProfileOwnerEmptyActivity::class.java
            ) { intent ->
                intent.putExtra("key_action_custom", ProConstant.ACTION_RETURN_TO_DESKTOP)
            }
            WatchingAccessibilityService.setSilence(true)
        }
        App.getInstance().finishActivities()
        window.mContext.applicationContext.unregisterComponentCallbacks(window.mScreenOrientationMonitor)
        window.cancel()
        easyWindow = null
    }
}
