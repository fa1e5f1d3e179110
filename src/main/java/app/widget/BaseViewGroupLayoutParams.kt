package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Layout params of BaseViewGroup: the bounds a child gets during measure, which onLayout applies
 * as they are. The origin is the outer corner (before the margins); left/top/right/bottom are the
 * child's own bounds; outerRight/outerBottom add the trailing margins.
 */
open class BaseViewGroupLayoutParams : ViewGroup.MarginLayoutParams {

   constructor(width: Int, height: Int) : super(width, height)
   constructor(source: ViewGroup.LayoutParams) : super(source)
   constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

   var originX = 0
   var originY = 0
   var childWidth = 0
   var childHeight = 0
   var left = 0
   var top = 0
   var right = 0
   var bottom = 0
   var outerRight = 0
   var outerBottom = 0
   /** Sum of the vertical moves made through applyTopOffset. */
   var topOffset = 0

   val occupiedWidth: Int get() = outerRight
   val occupiedHeight: Int get() = outerBottom
   val outerHeight: Int get() = outerBottom
   val contentWidth: Int get() = childWidth

   /** Takes the child's measured size and keeps the current origin. */
   fun attachView(view: View) {
      childWidth = view.measuredWidth
      childHeight = view.measuredHeight
      setLeft(originX)
      setTop(originY)
   }

   /** Takes the child's measured size and puts its outer top-left corner at (x, y). */
   fun place(view: View, x: Int, y: Int) {
      childWidth = view.measuredWidth
      childHeight = view.measuredHeight
      setLeft(x)
      setTop(y)
   }

   fun placeAt(view: View, x: Int, y: Int) = place(view, x, y)

   fun positionView(view: View, x: Int, y: Int) = place(view, x, y)

   fun measureView(view: View, x: Int, y: Int) = place(view, x, y)

   fun layoutChild(view: View, x: Int, y: Int) = place(view, x, y)

   @JvmName("placeLeft")
   fun setLeft(x: Int) {
      originX = x
      left = x + leftMargin
      right = left + childWidth
      outerRight = right + rightMargin
   }

   @JvmName("placeTop")
   fun setTop(y: Int) {
      originY = y
      top = y + topMargin
      bottom = top + childHeight
      outerBottom = bottom + bottomMargin
   }

   fun setInitialTop(y: Int) {
      topOffset = 0
      setTop(y)
   }

   /** Puts the outer right edge at x. */
   @JvmName("placeRight")
   fun setRight(x: Int) = setLeft(x - (outerRight - originX))

   fun shiftHorizontally(dx: Int) = setLeft(originX + dx)

   fun shiftVertically(dy: Int) = setTop(originY + dy)

   fun offsetHorizontally(dx: Int) = shiftHorizontally(dx)

   fun offsetVertically(dy: Int) = shiftVertically(dy)

   fun setHorizontalPosition(dx: Int) = shiftHorizontally(dx)

   fun applyTopOffset(dy: Int) {
      topOffset += dy
      shiftVertically(dy)
   }

   // The names the other layouts use for the same values and moves.
   val x: Int get() = originX
   val y: Int get() = originY
   val placedX: Int get() = originX
   val outerLeft: Int get() = originX
   val placedWidth: Int get() = outerRight
   val placedHeight: Int get() = outerBottom

   /** Width left to this child up to the parent's padding, as the parent last measured it. */
   var remainingWidth = 0

   fun setAvailableWidth(width: Int) {
      remainingWidth = width
   }

   fun measure(view: View) = attachView(view)

   fun applyMeasuredSize(view: View) = attachView(view)

   fun updateSize(view: View) = attachView(view)

   fun placeAtTop(y: Int) = setTop(y)

   fun alignOuterTop(y: Int) = setTop(y)

   fun moveToRight(x: Int) = setRight(x)

   fun alignRightTo(x: Int) = setRight(x)

   fun alignOuterRight(x: Int) = setRight(x)

   fun offsetBy(dy: Int) = shiftVertically(dy)
}
