/*
 * Stacks an icon above a title, centres both horizontally and can overlay a badge placed from the
 * icon's width and top, computing every child position inside onMeasure. onFinishInflate binds the
 * three children by index. onMeasure measures them, sizes the view and adjusts the bounds held in
 * each BaseViewGroupLayoutParams, which BaseViewGroup.onLayout then applies. onFinishInflate must
 * run before the first measure, because onMeasure reads the lateinit child fields.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

abstract class BadgedIconTitleView(
   context: Context,
   attrs: AttributeSet?,
   defStyleAttr: Int
) : BaseViewGroup(context, attrs, defStyleAttr) {

   lateinit var iconImageView: ImageView
   lateinit var badgeImageView: ImageView
   lateinit var titleTextView: TextView

   final override fun onFinishInflate() {
      super.onFinishInflate()
      // Children are expected in order: icon, badge, title.
      iconImageView = getChildAt(0) as ImageView
      badgeImageView = getChildAt(1) as ImageView
      titleTextView = getChildAt(2) as TextView
   }

   final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
      val iconLayout = iconImageView.layoutParams as BaseViewGroupLayoutParams
      val badgeLayout = badgeImageView.layoutParams as BaseViewGroupLayoutParams
      val titleLayout = titleTextView.layoutParams as BaseViewGroupLayoutParams

      // Measure icon
      measureChildWithMargins(iconImageView, widthMeasureSpec, 0, heightMeasureSpec, 0)
      var combinedState = View.combineMeasuredStates(0, iconImageView.measuredState)
      val badgeVisible = badgeImageView.visibility == View.VISIBLE
      if (badgeVisible) {
         measureChildWithMargins(badgeImageView, widthMeasureSpec, 0, heightMeasureSpec, 0)
         combinedState = View.combineMeasuredStates(combinedState, badgeImageView.measuredState)
      }

      // Measure title
      measureChildWithMargins(titleTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
      combinedState = View.combineMeasuredStates(combinedState, titleTextView.measuredState)

      // Set positions
      val startX = paddingLeft
      val startY = paddingTop
      val left = startX
      val top = startY
      iconLayout.positionView(iconImageView, left, top)

      val initialX = iconLayout.childWidth
      val initialY = iconLayout.childHeight
      val x = left
      val y = initialY
      titleLayout.positionView(titleTextView, x, y)

      // Each axis takes the larger of the icon and title extents plus trailing padding, floored at
      // the suggested minimum: an icon 48 wide, a title 80 wide and paddingRight 8 give width 88.
      val finalX = initialX.coerceAtLeast(titleLayout.childWidth)
      val finalY = initialY.coerceAtLeast(titleLayout.childHeight)
      val width = (finalX + paddingRight).coerceAtLeast(suggestedMinimumWidth)
      val height = (finalY + paddingBottom).coerceAtLeast(suggestedMinimumHeight)
      val finalWidth = View.resolveSizeAndState(width, widthMeasureSpec, combinedState)
      // The height half of the combined child state is shifted back into the height bits, so a
      // too-small flag from any child reaches the measured height.
      val finalHeight = View.resolveSizeAndState(height, heightMeasureSpec, combinedState shl View.MEASURED_HEIGHT_STATE_SHIFT)
      setMeasuredDimension(finalWidth, finalHeight)

      val contentWidth = measuredWidth - paddingRight
      val contentHeight = measuredHeight - paddingBottom

      // Center icon
      val unusedIconWidth = contentWidth - iconLayout.childWidth
      // Only a positive gap is split: content 80 wide and an icon 48 wide shift the icon right by
      // 16, while a child wider than the content stays put.
      if (unusedIconWidth > 0) {
         iconLayout.shiftHorizontally(unusedIconWidth / 2)
      }

      // Center title
      val unusedTitleWidth = contentWidth - titleLayout.childWidth
      if (unusedTitleWidth > 0) {
         titleLayout.shiftHorizontally(unusedTitleWidth / 2)
      }

      // Adjust title vertically
      val unusedTitleHeight = contentHeight - titleLayout.childHeight
      // Any nonzero gap is applied in full, so the title may move up as well as down.
      if (unusedTitleHeight != 0) {
         titleLayout.shiftVertically(unusedTitleHeight)
      }

      // Position badge
      if (badgeVisible) {
         // A 20×20 badge beside a 48-wide icon gets left 38 and a top 3 above the icon's top.
         val badgeLeft = iconLayout.childWidth - (badgeImageView.measuredWidth * 0.5).toInt()
         val badgeTop = iconLayout.top - (badgeImageView.measuredHeight * 0.15).toInt()
         badgeLayout.positionView(badgeImageView, badgeLeft, badgeTop)
      }
   }
}
