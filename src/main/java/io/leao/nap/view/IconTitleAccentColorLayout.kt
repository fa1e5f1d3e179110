/*
 * Shows an icon and a title on an accent-colour base, both placed from the padded top-left corner
 * and then each centred vertically in the final height. The constructor stores attribute values,
 * onFinishInflate applies them to the first two children, and onMeasure sizes and positions both
 * children through their layout params.
 */
package io.leao.nap.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import accentcolor.AccentColorViewBase
import app.di.StyleableIds
import app.widget.BaseViewGroupLayoutParams

class IconTitleAccentColorLayout : AccentColorViewBase {
  constructor(
      context: Context,
      attrs: AttributeSet?) : super(context, attrs) {
    if (attrs != null) {
      val a = context.obtainStyledAttributes(attrs, StyleableIds.IconTitleAccentColorLayout, 0, 0)
      try {
        iconResId = a.getResourceId(0, iconResId)
        titleText = a.getString(1)
      } finally {
        a.recycle()
      }
    }
  }

  lateinit var iconImageView: ImageView
  lateinit var titleTextView: TextView

  private var iconResId = 0
  private var titleText: String? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Children are bound by position: index 0 must be an ImageView and index 1 a TextView, or the
    // cast throws.
    iconImageView = getChildAt(0) as ImageView
    titleTextView = getChildAt(1) as TextView

    // A zero id or a null string means the attribute was absent, so the child's own XML value is
    // kept.
    if (iconResId != 0) {
      iconImageView.setImageResource(iconResId)
    }
    if (titleText != null) {
      titleTextView.text = titleText
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val iconImageViewLp = iconImageView.layoutParams as BaseViewGroupLayoutParams
    val titleTextViewLp = titleTextView.layoutParams as BaseViewGroupLayoutParams

    var childState = 0

    measureChildWithMargins(iconImageView, widthMeasureSpec, 0, heightMeasureSpec, 0)
    childState = View.combineMeasuredStates(childState, iconImageView.measuredState)

    measureChildWithMargins(titleTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
    childState = View.combineMeasuredStates(childState, titleTextView.measuredState)

    val l = paddingLeft
    val t = paddingTop
    val r = paddingRight
    val b = paddingBottom

    iconImageViewLp.place(iconImageView, l, t)
    val iconImageViewW = iconImageViewLp.right
    val iconImageViewH = iconImageViewLp.bottom

    titleTextViewLp.place(titleTextView, l, t)
    val titleTextViewW = titleTextViewLp.right
    val titleTextViewH = titleTextViewLp.bottom

    val contentW = Math.max(iconImageViewW, titleTextViewW)
    val contentH = Math.max(iconImageViewH, titleTextViewH)

    // Left and top padding are already in contentW and contentH through the place origin, so only
    // the right and bottom padding are added.
    val sw = Math.max(contentW + r, suggestedMinimumWidth)
    val sh = Math.max(contentH + b, suggestedMinimumHeight)
    setMeasuredDimension(
        View.resolveSizeAndState(sw, widthMeasureSpec, childState),
        View.resolveSizeAndState(sh, heightMeasureSpec,
            childState shl View.MEASURED_HEIGHT_STATE_SHIFT))

    val measuredH = measuredHeight - b

    // Each child is centred on its own within the padded height. With measuredHeight 100, bottom
    // padding 8 and an icon ending at 48 from a top padding of 8, dy is 44. The shift of 22 puts
    // the icon at 30..70, centred on 50.
    var dy = measuredH - iconImageViewH
    if (dy > 0) {
      iconImageViewLp.offsetVertically(dy / 2)
    }

    dy = measuredH - titleTextViewH
    if (dy > 0) {
      titleTextViewLp.offsetVertically(dy / 2)
    }
  }
}
