package v

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs the given block when the animation ends.
 */
class AnimatorEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
