/*
 * Places each child at the rectangle stored in its BaseViewGroupLayoutParams, ignoring the bounds
 * passed to onLayout, so subclasses must compute those rectangles before layout runs. Layout-param
 * creation is routed through the open hooks newDefaultLayoutParams and wrapLayoutParams, letting
 * subclasses supply a richer params type.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

abstract class BaseViewGroup : ViewGroup {

   constructor(context: Context) : super(context)
   constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
   constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
      attrs, defStyleAttr)

   /**
    * Children added without params get wrap-content in both directions.
    */
   open fun newDefaultLayoutParams(): BaseViewGroupLayoutParams {
      return BaseViewGroupLayoutParams(
         ViewGroup.LayoutParams.WRAP_CONTENT,
         ViewGroup.LayoutParams.WRAP_CONTENT
      )
   }

   open fun wrapLayoutParams(lp: LayoutParams): BaseViewGroupLayoutParams {
      return BaseViewGroupLayoutParams(lp)
   }

   override fun onLayout(
      changed: Boolean,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int
   ) {
      val childCount = getChildCount()
      for (index in 0 until childCount) {
         val child = getChildAt(index) ?: continue
         // GONE children are skipped, but INVISIBLE ones are still laid out.
         if (child.visibility == View.GONE) continue

         val orderParams = child.layoutParams as BaseViewGroupLayoutParams
         child.layout(
            orderParams.left, orderParams.top, orderParams.right, orderParams.bottom
         )
      }
   }

   override fun generateLayoutParams(attrs: AttributeSet): BaseViewGroupLayoutParams =
      BaseViewGroupLayoutParams(context, attrs)

   /**
    * Returning false makes ViewGroup convert foreign params through
    * generateLayoutParams(LayoutParams) when a child is added.
    */
   override fun checkLayoutParams(lp: LayoutParams): Boolean =
      lp is BaseViewGroupLayoutParams

   override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
      return newDefaultLayoutParams()
   }

   override fun generateLayoutParams(params: LayoutParams): ViewGroup.LayoutParams {
      return wrapLayoutParams(params)
   }
}
