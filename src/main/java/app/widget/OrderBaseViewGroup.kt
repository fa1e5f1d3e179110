/*
 * Lets children declare separate measure, draw and touch orders through layout attributes, then
 * resolves them into ordered child lists and index lookups. rebuildOrder runs once inflation
 * finishes and again whenever a child is added or removed. It fills unset orders with each child's
 * index, rejects duplicates and stores the results. dispatchDraw and dispatchTouchEvent install
 * the draw or touch lookup only for the length of the call, and getChildDrawingOrder reads it.
 * onMeasure hands the measure-ordered list to the subclass's measureChildren.
 */
package app.widget

import android.graphics.Canvas
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.compat.AppUtilsKt.toList
import app.di.StyleableIds
import io.leao.nap.view.SimpleHeaderLayout

abstract class OrderBaseViewGroup(
   context: Context,
   attrs: AttributeSet?,
   defStyleAttr: Int
) : BaseViewGroup(context, attrs, defStyleAttr) {

   private lateinit var childrenOnDraw: ArrayList<View>
   private lateinit var childrenOnMeasure: ArrayList<View>
   private lateinit var childrenOnTouch: ArrayList<View>
   /**
    * Non-null only inside dispatchDraw or dispatchTouchEvent; it maps a drawing position to a
    * child index.
    */
   private var activeIndices: SparseIntArray? = null
   private var drawIndices: SparseIntArray? = null
   private var touchIndices: SparseIntArray? = null
   /**
    * Holds rebuildOrder back until onFinishInflate, since onViewAdded fires for each child while
    * inflation is still running, so the order is first built over the full set of children.
    */
   private var inflated = false

   /**
    * Implementations receive children sorted by resolved measure order, and because onMeasure
    * delegates entirely here they must call setMeasuredDimension themselves.
    */
   protected abstract fun measureChildren(
      children: ArrayList<View>,
      widthSpec: Int,
      heightSpec: Int
   )

   final override fun newDefaultLayoutParams(): OrderBaseViewGroupLayoutParams =
      OrderBaseViewGroupLayoutParams(
         ViewGroup.LayoutParams.WRAP_CONTENT,
         ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
         // The value -1 means unset; rebuildOrder substitutes the child's index.
         measureOrder = -1
         drawOrder = -1
         touchOrder = -1
         resolvedMeasureOrder = -1
      }

   final override fun checkLayoutParams(lp: ViewGroup.LayoutParams): Boolean =
      lp is OrderBaseViewGroupLayoutParams

   final override fun dispatchDraw(canvas: Canvas) {
      activeIndices = drawIndices
      // Fails if the order was never built.
      childrenOnDraw
      super.dispatchDraw(canvas)
      activeIndices = null
   }

   final override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
      activeIndices = touchIndices
      // Fails if the order was never built.
      childrenOnTouch
      val result = super.dispatchTouchEvent(event)
      activeIndices = null
      return result
   }

   final override fun wrapLayoutParams(lp: ViewGroup.LayoutParams): OrderBaseViewGroupLayoutParams =
      OrderBaseViewGroupLayoutParams(lp).apply {
         measureOrder = -1
         drawOrder = -1
         touchOrder = -1
         resolvedMeasureOrder = -1
      }

   final override fun generateLayoutParams(attrs: AttributeSet): OrderBaseViewGroupLayoutParams =
      OrderBaseViewGroupLayoutParams(context!!, attrs).apply {
         measureOrder = -1
         drawOrder = -1
         touchOrder = -1
         resolvedMeasureOrder = -1

         // Indices follow StyleableIds.orderBaseViewGroupLayout: draw at 0, measure at 1 and touch
         // at 2; a missing attribute keeps -1.
         val styles = context!!.obtainStyledAttributes(attrs, StyleableIds.orderBaseViewGroupLayout)
         try {
            measureOrder = styles.getInt(1, -1)
            drawOrder = styles.getInt(0, -1)
            touchOrder = styles.getInt(2, -1)
         } finally {
            styles.recycle()
         }
      }

   fun rebuildOrder() {
      if (!inflated) return

      val drawOrderView = SparseArray<View>()
      val touchOrderView = SparseArray<View>()
      val measureOrderView = SparseArray<View>()
      val drawLookup = SparseIntArray()
      val touchLookup = SparseIntArray()

      var needsDrawLookup = false
      var needsTouchLookup = false
      val childCount = childCount

      for (i in 0 until childCount) {
         val child = getChildAt(i) ?: continue
         val params = child.layoutParams as OrderBaseViewGroupLayoutParams

         // Explicit orders share one key space with default indices: child 0 declaring drawOrder 1
         // collides with child 1 left at its default of 1.
         val measureOrder = if (params.measureOrder < 0) i else params.measureOrder
         val drawOrder = if (params.drawOrder < 0) i else params.drawOrder
         val touchOrder = if (params.touchOrder < 0) i else params.touchOrder

         params.resolvedMeasureOrder = measureOrder
         // SparseArray.put overwrites an existing key, so a duplicate order leaves the array
         // smaller than childCount, which the checks below turn into IllegalStateException.
         measureOrderView.put(measureOrder, child)
         drawOrderView.put(drawOrder, child)
         touchOrderView.put(touchOrder, child)

         needsDrawLookup = needsDrawLookup || drawOrder != i
         // Keyed by order and valued by child index: child 0 with drawOrder 1 and child 1 with
         // drawOrder 0 give {0→1, 1→0}, so child 1 is drawn first and child 0 ends on top.
         drawLookup.put(drawOrder, i)

         needsTouchLookup = needsTouchLookup || touchOrder != i
         touchLookup.put(touchOrder, i)
      }

      if (measureOrderView.size() != childCount) throw IllegalStateException("Measure order has index conflicts.")
      if (drawOrderView.size() != childCount) throw IllegalStateException("Draw order has index conflicts.")
      if (touchOrderView.size() != childCount) throw IllegalStateException("Touch order has index conflicts.")

      childrenOnMeasure = toList(measureOrderView) as ArrayList<View>
      childrenOnDraw = toList(drawOrderView) as ArrayList<View>
      childrenOnTouch = toList(touchOrderView) as ArrayList<View>
      drawIndices = if (needsDrawLookup) drawLookup else null
      touchIndices = if (needsTouchLookup) touchLookup else null

      // The header has to be measured before the content.
      val layout = this as SimpleHeaderLayout
      val headerParams = layout.headerView.layoutParams as OrderBaseViewGroupLayoutParams
      val contentParams = layout.contentView.layoutParams as OrderBaseViewGroupLayoutParams
      // The header must resolve to a lower measure order than the content, or check throws
      // IllegalStateException.
      check(contentParams.resolvedMeasureOrder > headerParams.resolvedMeasureOrder) {
         "Header view must be measured before content view."
      }
   }

   final override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
      OrderBaseViewGroupLayoutParams(lp).apply {
         measureOrder = -1
         drawOrder = -1
         touchOrder = -1
         resolvedMeasureOrder = -1
      }

   final override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
      OrderBaseViewGroupLayoutParams(
         ViewGroup.LayoutParams.WRAP_CONTENT,
         ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
         measureOrder = -1
         drawOrder = -1
         touchOrder = -1
         resolvedMeasureOrder = -1
      }

   final override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int =
      activeIndices?.get(drawingPosition, drawingPosition) ?: drawingPosition

   final override fun isChildrenDrawingOrderEnabled(): Boolean =
      activeIndices != null || super.isChildrenDrawingOrderEnabled()

   final override fun onDraw(canvas: Canvas) {
      // Fails if the order was never built.
      childrenOnDraw
      super.onDraw(canvas)
   }

   final override fun onFinishInflate() {
      super.onFinishInflate()
      inflated = true
      rebuildOrder()
   }

   final override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
      // Fails if the order was never built.
      childrenOnTouch
      return super.onInterceptTouchEvent(event)
   }

   final override fun onMeasure(widthSpec: Int, heightSpec: Int) {
      // Throws UninitializedPropertyAccessException if measured before onFinishInflate has built
      // the order.
      measureChildren(childrenOnMeasure, widthSpec, heightSpec)
   }

   final override fun onTouchEvent(event: MotionEvent?): Boolean {
      // Fails if the order was never built.
      childrenOnTouch
      return super.onTouchEvent(event)
   }

   override fun onViewAdded(child: View) {
      super.onViewAdded(child)
      // Adding or removing a child after inflation re-resolves every order, so a new child's
      // explicit order can trip the conflict checks.
      rebuildOrder()
   }

   override fun onViewRemoved(child: View) {
      super.onViewRemoved(child)
      rebuildOrder()
   }
}
