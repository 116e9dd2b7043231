/*
 * Builds a popup bubble anchored at the top of the screen that slides down and fades in when
 * shown, and slides up and fades out before it is removed. The init block inflates the bubble
 * layout, fills in its title and description, and wraps it in a PushBubbleFrame. It also builds
 * one show animator and one hide animator on that frame, and the same two are reused for every
 * show and dismiss. The frame watches for an upward swipe and calls back into dismiss, so the
 * bubble can be pushed away by hand as well as closed by code.
 */
package com.hello.sandbox.ui.permissions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil
import action.Action
import top.drararen.blackboxa.databinding.CommonPermissionPushBubbleBinding
import v.AnimatorEndListener
import v.VFrame

@Suppress("LocalVariableName", "DuplicatedCode", "UNUSED_VALUE", "UNUSED_PARAMETER")
class SimplePushPopupWindow(val act: Activity, permissionTitle: String, permissionDesc: String) : PopupWindow() {

    companion object {
        private const val DEFAULT_ANIMATION_DURATION: Long = 300

        /**
         * Moves the view from its resting place to 92 dp above while fading it from opaque to
         * clear, over 300 ms with acceleration.
         */
        private fun hideAnim(view: View): Animator {
            val animatorSet = AnimatorSet()
            val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)
            val translateAnim =
                ObjectAnimator.ofFloat(view, "translationY", 0f, -MetricsUtil.dp(92f).toFloat())
            alphaAnim.interpolator = AccelerateInterpolator()
            translateAnim.interpolator = AccelerateInterpolator()
            animatorSet.playTogether(alphaAnim, translateAnim)
            animatorSet.duration = DEFAULT_ANIMATION_DURATION
            return animatorSet
        }

        /**
         * Mirror of hideAnim: starts 92 dp up and transparent and ends at rest, fully visible.
         */
        private fun showAnim(view: View): Animator {
            val animatorSet = AnimatorSet()
            val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
            val translateAnim =
                ObjectAnimator.ofFloat(
                    view,
                    "translationY",
                    -MetricsUtil.dp(92f).toFloat(),
                    0f
                )
            alphaAnim.interpolator = AccelerateInterpolator()
            translateAnim.interpolator = AccelerateInterpolator()
            animatorSet.playTogether(alphaAnim, translateAnim)
            animatorSet.duration = DEFAULT_ANIMATION_DURATION
            return animatorSet
        }
    }

    private val binding: CommonPermissionPushBubbleBinding

    private val hideAnim: Animator
    private val showAnim: Animator

    init {
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val view: View = LayoutInflater.from(act).inflate(R.layout.common_permission_push_bubble, null)
        binding = CommonPermissionPushBubbleBinding.bind(view)

        binding.title.text = permissionTitle
        binding.desc.text = permissionDesc

        // The frame, not the inflated view, is the popup's content and the target of both
        // animators, so the padding, background and minimum size of 92 by 76 dp apply to the whole
        // bubble.
        val vFrame = PushBubbleFrame(act)
        vFrame.isClickable = true
        vFrame.setPadding(
            MetricsUtil.DP_8, MetricsUtil.DP_12,
            MetricsUtil.DP_8, MetricsUtil.DP_12
        )
        vFrame.setBackgroundResource(R.drawable.common_view_push_bubble_bg)
        vFrame.minimumWidth = MetricsUtil.dp(92f)
        vFrame.minimumHeight = MetricsUtil.dp(76f)


        hideAnim = hideAnim(vFrame)
        showAnim = showAnim(vFrame)

        vFrame.addView(view, lp)
        vFrame.slideToHide = true
        // An upward swipe on the frame routes to the overridden dismiss, so it gets the same hide
        // animation as a dismiss from code.
        vFrame.onExitAction = Action { dismiss() }
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        width = FrameLayout.LayoutParams.WRAP_CONTENT
        contentView = vFrame
    }

    override fun dismiss() {
        // Every dismiss, including the one from PermissionInterceptor, goes through the hide
        // animation, and the window is removed only when it ends.
        dismiss(hideAnim)
    }

    fun show() {
        // A second show during the 300 ms slide-in is ignored.
        if (showAnim.isRunning) {
            return
        }

        val window = act.window

        if (window.decorView == null) {
            return
        }

        // Without a window token the decor view is not attached to a window, so the show is
        // skipped rather than retried later.
        if (window.decorView.windowToken == null) {
            return
        }

        // Starts the slide-in, then anchors the popup at the top centre of the decor view with no
        // offset.
        showAnim.start()
        showAtLocation(window.decorView, Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, 0)
    }

    private fun dismiss(animator: Animator) {
        // A hide already under way is not restarted, so repeated dismiss calls during those 300 ms
        // do nothing.
        if (animator.isRunning) {
            return
        }
        // Clears the end listener left by any earlier dismiss, so each hide ends in a single
        // removal.
        animator.removeAllListeners()
        animator.addListener(AnimatorEndListener {
            try {
                // Calls PopupWindow's own dismiss, bypassing the animated override. Any
                // IllegalArgumentException it throws is caught and ignored.
                super.dismiss()
            } catch (e: IllegalArgumentException) {
            }
        })
        animator.start()
    }

    class PushBubbleFrame(context: Context) : VFrame(context) {

        companion object {
            /**
             * Minimum upward travel from the down point, in the units MetricsUtil.dp returns, that
             * counts as a swipe.
             */
            private val TRIGGER_DISTANCE = MetricsUtil.dp(5f)
        }

        var slideToHide = false
        var onExitAction: Action? = null

        /**
         * Raw screen Y of the last ACTION_DOWN. It is set only in onInterceptTouchEvent and read
         * by both handlers.
         */
        private var mDownY = 0f

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            if (!slideToHide) {
                return super.onInterceptTouchEvent(ev)
            }

            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = ev.rawY
                }
                // mDownY minus the current Y is positive when the finger moves up. Down at 400 and
                // now at 380 gives 20, and if that exceeds TRIGGER_DISTANCE the frame takes the
                // gesture from its child, so later events reach onTouchEvent.
                MotionEvent.ACTION_MOVE -> if (mDownY - ev.rawY > TRIGGER_DISTANCE) {
                    return true
                }
            }

            return super.onInterceptTouchEvent(ev)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (!slideToHide) {
                return super.onTouchEvent(event)
            }

            if (onExitAction == null) {
                return super.onTouchEvent(event)
            }

            when (event.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> if (mDownY - event.rawY > TRIGGER_DISTANCE) {
                    onExitAction?.call()
                    return true
                }
            }

            return super.onTouchEvent(event)
        }
    }

}
