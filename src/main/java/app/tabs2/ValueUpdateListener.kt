/*
 * The kind chosen at construction decides how the target is cast and used on each frame. For kinds
 * other than 0, the animated value must be a Float or the cast throws.
 */
package app.tabs2

import android.animation.ValueAnimator
import android.view.View
import app.fade.FadeHolder
import app.fade.FadeView
import app.handler.ViewWrapper
import app.work.CodecCache
import io.leao.nap.view.TabLayout

// kind 0 redraws the wrapped view's parent, 1 forwards the value to the tab layout, others fade a view
class ValueUpdateListener(
    val kind: Int,
    val target: Any?
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The view argument is not kept; this constructor always builds kind 0.
     */
    constructor(target: CodecCache?, view: View?) : this(0, target)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (((target as CodecCache).viewWrapper as ViewWrapper).view.parent as View).invalidate()
            1 -> (target as TabLayout).applyProgress(animation.animatedValue as Float)
            else -> {
                val holder: FadeHolder = target as FadeView
                holder.fadedView.setAlpha(animation.animatedValue as Float)
            }
        }
    }
}
