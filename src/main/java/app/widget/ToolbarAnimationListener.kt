/*
 * Drives DividerToolbar's divider animation: each running frame invalidates the toolbar so onDraw
 * reads the animator's value, and the end commits that value to dividerDrawable.
 */
package app.widget

import android.animation.Animator
import android.animation.ValueAnimator

class ToolbarAnimationListener(val toolbar: DividerToolbar) : ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        val value = (animator as ValueAnimator).animatedValue as Float
        toolbar.dividerDrawable.setProgress(value)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Skips updates delivered after the animator has stopped.
        if (!animator.isRunning)
            return

        toolbar.invalidate()
    }

}
