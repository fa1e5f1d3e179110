/*
 * Lays out four children in a fixed order: an icon and a title both start from the padded top-left
 * corner, an optional second text line sits under the title, and an optional trailing view is
 * pinned to the right edge. The constructor stores styled attributes in private fields, and
 * onFinishInflate binds the children and applies those values. onMeasure both measures and
 * positions every child through its layout params, so it depends on onFinishInflate having run
 * first. Selecting the group also checks the trailing view when it is a CompoundButton.
 */
package io.leao.nap.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.di.StyleableIds
import app.widget.BaseViewGroup
import app.widget.BaseViewGroupLayoutParams

class IconDoubleLineButtonLayout : BaseViewGroup {
  constructor(
      context: Context,
      attrs: AttributeSet?) : super(context, attrs, 0) {
    if (attrs != null) {
      val a = context.obtainStyledAttributes(attrs, StyleableIds.IconDoubleLineButtonLayout, 0, 0)
      try {
        // The current field values serve as defaults, so a missing attribute leaves 0 or null, and
        // onFinishInflate then skips it and keeps the child's own XML value.
        iconResId = a.getResourceId(0, iconResId)
        titleText = a.getString(1)
        text1Text = a.getString(2)
        button1ResId = a.getResourceId(3, button1ResId)
        spacing = a.getDimensionPixelSize(4, spacing)
      } finally {
        a.recycle()
      }
    }
  }

  lateinit var iconImageView: ImageView
  lateinit var titleTextView: TextView
  lateinit var text1TextView: TextView
  lateinit var button1View: View

  private var iconResId = 0
  private var titleText: String? = null
  private var text1Text: String? = null
  private var button1ResId = 0
  private var spacing = 0

  /**
   * Views that are not a CompoundButton ignore the selection.
   */
  override fun dispatchSetSelected(selected: Boolean) {
    super.dispatchSetSelected(selected)
    (button1View as? CompoundButton)?.isChecked = selected
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Children are bound by index, so the order is a contract: a non-ImageView at 0, or a
    // non-TextView at 1 or 2, makes the cast throw.
    iconImageView = getChildAt(0) as ImageView
    titleTextView = getChildAt(1) as TextView
    text1TextView = getChildAt(2) as TextView
    button1View = getChildAt(3)

    if (iconResId != 0) {
      iconImageView.setImageResource(iconResId)
    }
    if (titleText != null) {
      titleTextView.text = titleText
    }
    if (text1Text != null) {
      text1TextView.text = text1Text
    }
    if (button1ResId != 0) {
      (button1View as? ImageView)?.setImageResource(button1ResId)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val iconImageViewLp = iconImageView.layoutParams as BaseViewGroupLayoutParams
    val titleTextViewLp = titleTextView.layoutParams as BaseViewGroupLayoutParams
    val text1TextViewLp = text1TextView.layoutParams as BaseViewGroupLayoutParams
    val button1ViewLp = button1View.layoutParams as BaseViewGroupLayoutParams

    var maxWidth = 0
    var maxHeight = 0
    var childState = 0

    // The button counts only when VISIBLE, but the second line counts unless GONE: an INVISIBLE
    // button frees its width, while an INVISIBLE second line still reserves its height.
    val hasButton = button1View.visibility == View.VISIBLE
    val hasText1 = text1TextView.visibility != View.GONE

    var textOffset = 0
    if (hasButton) {
      measureChildWithMargins(button1View, widthMeasureSpec, 0, heightMeasureSpec, 0)
      childState = View.combineMeasuredStates(childState, button1View.measuredState)
      // The button's width plus its margins is passed as width already used by the text children,
      // so they wrap before reaching it; a 48px button with 8px margins gives textOffset 64.
      textOffset = button1View.measuredWidth + button1ViewLp.leftMargin + button1ViewLp.rightMargin
    }

    measureChildWithMargins(
        iconImageView, widthMeasureSpec, textOffset, heightMeasureSpec, 0)
    childState = View.combineMeasuredStates(childState, iconImageView.measuredState)

    measureChildWithMargins(titleTextView, widthMeasureSpec, textOffset, heightMeasureSpec, 0)
    childState = View.combineMeasuredStates(childState, titleTextView.measuredState)

    if (hasText1) {
      // The second line also gives up the title's left margin, which matches the indent it gets
      // from being placed at the title's left.
      measureChildWithMargins(text1TextView, widthMeasureSpec,
          textOffset + titleTextViewLp.leftMargin, heightMeasureSpec, 0)
      childState = View.combineMeasuredStates(childState, text1TextView.measuredState)
    }

    val l = paddingLeft
    val t = paddingTop
    val r = paddingRight
    val b = paddingBottom

    // The params' right and bottom are then read as the child's far edges, and they already
    // include the padding origin.
    iconImageViewLp.place(iconImageView, l, t)
    val iconImageViewW = iconImageViewLp.right
    val iconImageViewH = iconImageViewLp.bottom

    titleTextViewLp.place(titleTextView, l, t)
    val titleTextViewW = titleTextViewLp.right
    val titleTextViewH = titleTextViewLp.bottom

    var textViewH = titleTextViewH
    maxWidth = Math.max(iconImageViewW, titleTextViewW)
    maxHeight = Math.max(iconImageViewH, titleTextViewH)

    if (hasText1) {
      text1TextViewLp.place(text1TextView, titleTextViewLp.left, titleTextViewLp.bottom)
      val text1TextViewW = text1TextViewLp.right
      val text1TextViewH = text1TextViewLp.bottom
      textViewH = text1TextViewH
      maxWidth = Math.max(maxWidth, text1TextViewW)
      maxHeight = Math.max(maxHeight, text1TextViewH)
    }

    // The button is pinned to the top here only to add its height; its horizontal position and
    // vertical centring wait until the final size is known.
    if (hasButton) {
      button1ViewLp.applyMeasuredSize(button1View)
      button1ViewLp.placeAtTop(t)
      maxHeight = Math.max(maxHeight, button1ViewLp.bottom)
    }

    // Left padding is already inside maxWidth through the place origin, so only the reserved
    // button width and the right padding are added.
    maxWidth = textOffset + maxWidth + r
    // The height keeps at least spacing above and below the text block: with spacing 12 and the
    // text ending at 40, the minimum is 64.
    maxHeight = Math.max(maxHeight + b, spacing * 2 + textViewH)

    maxWidth = Math.max(maxWidth, suggestedMinimumWidth)
    maxHeight = Math.max(maxHeight, suggestedMinimumHeight)

    setMeasuredDimension(
        View.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
        View.resolveSizeAndState(
            maxHeight, heightMeasureSpec, childState shl View.MEASURED_HEIGHT_STATE_SHIFT))

    val measuredW = measuredWidth - r
    val measuredH = measuredHeight - b

    if (hasButton) {
      button1ViewLp.alignRightTo(measuredW)
      val dy = measuredH - button1ViewLp.bottom
      if (dy > 0) {
        button1ViewLp.offsetVertically(dy / 2)
      }
    }

    var dy = measuredH - iconImageViewLp.bottom
    if (dy > 0) {
      iconImageViewLp.offsetVertically(dy / 2)
    }

    // Both text lines shift by the same amount, so they stay stacked: measuredH 80 and a text
    // bottom of 56 move them down by 12.
    dy = measuredH - textViewH
    if (dy > 0) {
      dy = dy / 2
      titleTextViewLp.offsetVertically(dy)
      if (hasText1) {
        text1TextViewLp.offsetVertically(dy)
      }
    }
  }
}
