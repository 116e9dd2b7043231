/*
 * Callbacks for a view's animation starting, ending or being cancelled.
 */
package app.animation

import android.view.View

interface ViewAnimationListener {

    fun onAnimationStart(view: View)

    fun onAnimationEnd(view: View)

    fun onAnimationCancel(view: View)
}
