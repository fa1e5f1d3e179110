/*
 * Paints a foreground drawable over a background child while leaving a hole where a foreground
 * child sits. As children are added, the two are picked out by the ids read from attributes.
 * onMeasure places both from the padded corner and widens the background to cover the foreground.
 * onLayout marks the drawable bounds as stale, and draw recomputes them before painting the
 * drawable over all children, with the foreground child's rectangle clipped out.
 */
package io.leao.nap.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import app.di.StyleableIds
import app.widget.BaseViewGroup
import app.widget.BaseViewGroupLayoutParams

class LayerLayout : BaseViewGroup {
  constructor(
      context: Context,
      attrs: AttributeSet?) : super(context, attrs, 0) {
    if (attrs != null) {
      val a = context.obtainStyledAttributes(attrs, StyleableIds.LayerLayout, 0, 0)
      try {
        // Indices 0 and 2 hold child ids and index 1 the drawable; missing ids stay 0.
        foregroundId = a.getResourceId(2, foregroundId)
        backgroundId = a.getResourceId(0, backgroundId)
        foregroundDrawable = a.getDrawable(1)
      } finally {
        a.recycle()
      }
    }
    // The callback lets the drawable ask for redraws, and setWillNotDraw(false) is needed because
    // a ViewGroup otherwise skips its own draw.
    foregroundDrawable?.let {
      it.callback = this
      setWillNotDraw(false)
    }
    foregroundBounds = Rect()
  }

  private var foregroundId = 0
  private var backgroundId = 0

  private var foregroundView: View? = null
  private var backgroundView: View? = null

  private var foregroundDrawable: Drawable? = null
  private val foregroundBounds: Rect

  /**
   * Every layout pass sets this flag and the next draw clears it, so bounds are read from child
   * positions only after layout has placed them.
   */
  private var boundsDirty = false

  /**
   * Refreshes bounds only when they are stale: the clip rectangle comes from the foreground child
   * and the drawable's bounds from the background child, and a missing child gives an empty
   * rectangle.
   */
  private fun setForegroundDrawable(fg: Drawable) {
    if (boundsDirty) {
      boundsDirty = false

      val foregroundView = foregroundView
      val foregroundBounds = foregroundBounds

      if (foregroundView == null) {
        foregroundBounds.set(0, 0, 0, 0)
      } else {
        foregroundBounds.set(
            foregroundView.left,
            foregroundView.top,
            foregroundView.right,
            foregroundView.bottom)
      }

      val backgroundView = backgroundView
      if (backgroundView == null) {
        fg.setBounds(0, 0, 0, 0)
      } else {
        fg.setBounds(
            backgroundView.left,
            backgroundView.top,
            backgroundView.right,
            backgroundView.bottom)
      }
    }
  }

  override fun draw(canvas: Canvas) {
    // Children draw first, so the drawable lands on top of them.
    super.draw(canvas)
    val fg = foregroundDrawable
    if (fg != null) {
      setForegroundDrawable(fg)

      val restoreCount = canvas.save()
      val foregroundBounds = foregroundBounds
      // Both branches exclude the foreground child's rectangle; clipOutRect takes over from the
      // DIFFERENCE region op on API 26 and above.
      if (Build.VERSION.SDK_INT < 26) {
        canvas.clipRect(foregroundBounds, Region.Op.DIFFERENCE)
      } else {
        canvas.clipOutRect(foregroundBounds)
      }

      fg.draw(canvas)
      canvas.restoreToCount(restoreCount)
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    boundsDirty = true
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Both children must have been added with matching ids before the first measure, or an
    // exception names the missing id.
    val foregroundView = foregroundView
        ?: throw IllegalStateException("Foreground view with id $foregroundId was not found.")
    val backgroundView = backgroundView
        ?: throw IllegalStateException("Background view with id $backgroundId was not found.")

    val foregroundViewLp = foregroundView.layoutParams as BaseViewGroupLayoutParams
    val backgroundViewLp = backgroundView.layoutParams as BaseViewGroupLayoutParams

    var maxWidth = 0
    var maxHeight = 0
    var childState = 0

    measureChildWithMargins(foregroundView, widthMeasureSpec, 0, heightMeasureSpec, 0)
    childState = View.combineMeasuredStates(childState, foregroundView.measuredState)
    // This makes the background's outer box at least as wide as the foreground's: a foreground of
    // 120 with margins 8 and 8, against background margins 4 and 4, gives a minimum of 128.
    backgroundView.minimumWidth = foregroundView.measuredWidth +
        foregroundViewLp.leftMargin + foregroundViewLp.rightMargin -
        backgroundViewLp.leftMargin - backgroundViewLp.rightMargin
    measureChildWithMargins(backgroundView, widthMeasureSpec, 0, heightMeasureSpec, 0)
    childState = View.combineMeasuredStates(childState, backgroundView.measuredState)

    val l = paddingLeft
    val t = paddingTop
    val r = paddingRight
    val b = paddingBottom

    foregroundViewLp.place(foregroundView, l, t)
    val foregroundViewW = foregroundViewLp.right
    val foregroundViewH = foregroundViewLp.bottom

    backgroundViewLp.place(backgroundView, l, t)
    val backgroundViewW = backgroundViewLp.right
    val backgroundViewH = backgroundViewLp.bottom

    maxWidth = Math.max(foregroundViewW, backgroundViewW)
    maxHeight = Math.max(foregroundViewH, backgroundViewH)

    maxWidth += r
    maxHeight += b

    maxWidth = Math.max(maxWidth, suggestedMinimumWidth)
    maxHeight = Math.max(maxHeight, suggestedMinimumHeight)

    setMeasuredDimension(
        resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
        resolveSizeAndState(
            maxHeight, heightMeasureSpec, childState shl View.MEASURED_HEIGHT_STATE_SHIFT))
  }

  override fun onViewAdded(child: View) {
    super.onViewAdded(child)
    // If the two ids are equal, the first branch wins, so only the foreground is set and measuring
    // throws for the background.
    when (child.id) {
      foregroundId -> foregroundView = child
      backgroundId -> backgroundView = child
    }
  }

  /**
   * Accepting the foreground drawable lets its invalidations repaint this view.
   */
  override fun verifyDrawable(who: Drawable) = super.verifyDrawable(who) || who == foregroundDrawable
}
