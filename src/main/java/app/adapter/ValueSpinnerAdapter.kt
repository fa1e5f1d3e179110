/*
 * Backs a spinner with labels and ids read from a typed array resource, loaded once when the
 * adapter is built. Subclasses supply the text holders for the closed and drop-down layouts, and
 * may override bindView to change how the closed view is filled. The drop-down view always shows
 * only the label. Views are reused through their tag, which holds the holder made when the view
 * was first inflated.
 */
package app.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.ArrayRes
import androidx.annotation.LayoutRes
import app.compat.AppUtilsKt

abstract class ValueSpinnerAdapter(
    activity: Activity,
    @ArrayRes res: Int,
    @LayoutRes itemRes: Int,
    @LayoutRes dropDownRes: Int,
) : BaseAdapter() {

    private val itemIds: LongArray
    private val labels: Array<String>
    private val itemLayout: Int
    private val dropDownLayout: Int

    init {
        val array = activity.resources.obtainTypedArray(res)
        // The typed array is recycled in finally, so it is released even if reading an entry
        // throws.
        try {
            val count = array.length()
            itemIds = LongArray(count)
            labels = Array<String>(count, { _ -> "" })
            for (index in 0 until count) {
                // Each entry's resource id becomes its item id; entries that are not resource
                // references all get -1 and so share one id.
                itemIds[index] = array.getResourceId(index, -1).toLong()
                // A null string falls back to empty so the labels array never holds null.
                labels[index] = array.getString(index) ?: ""
            }
        } finally {
            array.recycle()
        }
        itemLayout = itemRes
        dropDownLayout = dropDownRes
    }

    abstract fun createDropDownViewHolder(view: View, parent: ViewGroup): SimpleTextHolder
    abstract fun createViewHolder(view: View, parent: ViewGroup): SimpleTextHolder

    /**
     * The default binding sets only the title; a holder without a titleView leaves the view as it
     * was.
     */
    open fun bindView(position: Int, view: View?, holder: SimpleTextHolder) {
        holder.titleView?.text = labels[position]
    }

    final override fun getItem(position: Int): Any = labels[position]

    final override fun hasStableIds(): Boolean = true

    final override fun getItemId(position: Int): Long = itemIds[position]

    final override fun getCount(): Int = labels.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val outView: View
        val holder: SimpleTextHolder
        if (convertView == null) {
            outView = AppUtilsKt.inflateView(parent, itemLayout, false)
            holder = createViewHolder(outView, parent).also { outView.tag = it }
        } else {
            // A recycled view must carry the holder set at inflation, or this cast fails.
            holder = convertView.tag as SimpleTextHolder
            outView = convertView
        }
        bindView(position, outView, holder)
        return outView
    }

    /**
     * Final and not routed through bindView, so overriding bindView never changes the drop-down
     * rows.
     */
    final override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val outView: View
        val holder: SimpleTextHolder
        if (convertView == null) {
            outView = AppUtilsKt.inflateView(parent, dropDownLayout, false)
            holder = createDropDownViewHolder(outView, parent).also { outView.tag = it }
        } else {
            holder = convertView.tag as SimpleTextHolder
            outView = convertView
        }
        holder.titleView?.text = labels[position]
        return outView
    }
}
