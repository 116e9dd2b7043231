/*
 * Switches a view's visibility around an animation: VISIBLE at the start when show is true, and
 * GONE at the end otherwise.
 */
package app.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimatorVisibilityListener(
    val show: Boolean, val view: View
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (show) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Hiding only at the end keeps the view on screen while it animates out.
        if (!show) {
            view.visibility = View.GONE
        }
    }

}
