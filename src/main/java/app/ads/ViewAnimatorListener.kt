/*
 * Supplies empty cancel and start callbacks so subclasses override only what they use.
 */
package app.ads

import android.view.View
import app.animation.ViewAnimationListener

abstract class ViewAnimatorListener : ViewAnimationListener {

    override fun onAnimationCancel(view: View) {
    }

    override fun onAnimationStart(view: View) {
    }
}
