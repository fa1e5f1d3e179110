/*
 * Stacks an app icon and an app label on one row, then a title and a body below the label at the
 * label's left edge. The icon and the label are shifted down so that their centres line up.
 * onFinishInflate binds the four children by index. onMeasure measures them, computes the two
 * vertical offsets on its first run only, and positions every child through its layout params.
 * setAccentColor reads the bound children, so it needs onFinishInflate to have run.
 */
package io.leao.nap.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import accentcolor.AccentColorViewBase
import app.compat.TextUtilsKt.getTextCenterY
import app.widget.BaseViewGroupLayoutParams

/**
 * Vertically aligns the center of the app icon with the text center of the app text view.
 */
class ItemSupportLayout : AccentColorViewBase {
  constructor(
      context: Context,
      attrs: AttributeSet?) : super(context, attrs)

  lateinit var appImageView: ImageView
  lateinit var appTextView: TextView
  lateinit var titleTextView: TextView
  lateinit var bodyTextView: TextView
  private var imageOffsetY = 0
  private var textOffsetY = 0
  private var offsetsPending = true

  override fun onFinishInflate() {
    super.onFinishInflate()
    // The index order is fixed: 0 must be an ImageView and 1 to 3 TextViews, or the cast throws.
    appImageView = getChildAt(0) as ImageView
    appTextView = getChildAt(1) as TextView
    titleTextView = getChildAt(2) as TextView
    bodyTextView = getChildAt(3) as TextView
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val appImageViewLp = appImageView.layoutParams as BaseViewGroupLayoutParams
    val appTextViewLp = appTextView.layoutParams as BaseViewGroupLayoutParams

    val titleTextViewLp = titleTextView.layoutParams as BaseViewGroupLayoutParams
    val bodyTextViewLp = bodyTextView.layoutParams as BaseViewGroupLayoutParams

    var childState = 0

    measureChildWithMargins(appImageView, widthMeasureSpec, 0, heightMeasureSpec, 0)
    childState = View.combineMeasuredStates(childState, appImageView.measuredState)

    measureChildWithMargins(appTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
    childState = View.combineMeasuredStates(childState, appTextView.measuredState)

    // The title and the body give up the label's left margin as used width, which matches the
    // indent they get from being placed at the label's left.
    measureChildWithMargins(titleTextView, widthMeasureSpec, appTextViewLp.leftMargin,
        heightMeasureSpec, 0)
    childState = View.combineMeasuredStates(childState, titleTextView.measuredState)

    measureChildWithMargins(bodyTextView, widthMeasureSpec, appTextViewLp.leftMargin,
        heightMeasureSpec, 0)
    childState = View.combineMeasuredStates(childState, bodyTextView.measuredState)

    var contentW = 0
    var contentH = 0

    // The offsets are computed on the first measure and kept afterwards, so later changes to the
    // label's text or the icon's params do not redo the alignment.
    if (offsetsPending) {
      val appImageViewMlp = appImageView.layoutParams as BaseViewGroupLayoutParams
      val appTextViewMlp = appTextView.layoutParams as BaseViewGroupLayoutParams

      // Centres are taken from each child's top margin, and only the child with the higher centre
      // moves down. An icon with margin 0 and height 24 has its centre at 12. A label with margin
      // 4 and text centre 10 has it at 14. So imageOffsetY is 2 and textOffsetY is 0.
      val appImageViewY = appImageViewMlp.topMargin + appImageViewMlp.height / 2f
      val appTextViewY = appTextViewMlp.topMargin + getTextCenterY(appTextView)
      val maxY = Math.max(appImageViewY, appTextViewY)

      imageOffsetY = (maxY - appImageViewY).toInt()
      textOffsetY = (maxY - appTextViewY).toInt()

      offsetsPending = false
    }

    val l = paddingLeft
    val t = paddingTop
    val r = paddingRight
    val b = paddingBottom

    appImageViewLp.place(appImageView, l, t + imageOffsetY)
    contentW = appImageViewLp.right
    contentH = appImageViewLp.bottom

    appTextViewLp.place(appTextView, l, t + textOffsetY)
    contentW = Math.max(contentW, appTextViewLp.right)
    contentH = Math.max(contentH, appTextViewLp.bottom)

    // The title sits below the label and the body below the title, so contentH ends at the lowest
    // of the four bottoms.
    titleTextViewLp.place(titleTextView, appTextViewLp.left, appTextViewLp.bottom)
    contentW = Math.max(contentW, titleTextViewLp.right)
    contentH = Math.max(contentH, titleTextViewLp.bottom)

    bodyTextViewLp.place(bodyTextView, appTextViewLp.left, titleTextViewLp.bottom)
    contentW = Math.max(contentW, bodyTextViewLp.right)
    contentH = Math.max(contentH, bodyTextViewLp.bottom)

    val sw = Math.max(contentW + r, suggestedMinimumWidth)
    val sh = Math.max(contentH + b, suggestedMinimumHeight)
    setMeasuredDimension(
        View.resolveSizeAndState(sw, widthMeasureSpec, childState),
        View.resolveSizeAndState(sh, heightMeasureSpec,
            childState shl View.MEASURED_HEIGHT_STATE_SHIFT))
  }

  override fun setAccentColor(accentColor: Int) {
    super.setAccentColor(accentColor)
    // mutate keeps the tint from reaching other views that share this drawable's state.
    appImageView.drawable.mutate().setTint(accentColor)
    appTextView.setTextColor(accentColor)
  }
}
