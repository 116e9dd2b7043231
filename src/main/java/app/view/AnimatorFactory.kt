/*
 * Builds one Animator for hiding and one for showing.
 */
package app.view

import android.animation.Animator

interface AnimatorFactory {
    fun createHideAnimator(): Animator
    fun createShowAnimator(): Animator
}
