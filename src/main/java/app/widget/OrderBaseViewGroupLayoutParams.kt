package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Layout params of OrderBaseViewGroup: a child's measure, draw and touch positions (-1 for its own
 * index) and the measure position that rebuildOrder resolved.
 */
class OrderBaseViewGroupLayoutParams : BaseViewGroupLayoutParams {

   constructor(width: Int, height: Int) : super(width, height)
   constructor(source: ViewGroup.LayoutParams) : super(source)
   constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

   var measureOrder = -1
   var drawOrder = -1
   var touchOrder = -1
   var resolvedMeasureOrder = -1
}
