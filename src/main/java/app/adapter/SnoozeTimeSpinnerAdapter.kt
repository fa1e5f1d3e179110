/*
 * Shows every SnoozeTime constant as a spinner entry, one row per constant in declaration order.
 * The closed view and the drop-down rows both go through one inflate-or-reuse routine that differs
 * only in the layout resource it inflates. Each row's text is a label looked up from the
 * constant's unit and amount.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.resources.StringResources
import app.time.SnoozeTime
import io.leao.nap.R

class SnoozeTimeSpinnerAdapter : BaseAdapter() {

    /**
     * Read once, so a row's position indexes straight into this array for the item, the count and
     * the label.
     */
    private val values = SnoozeTime.values()

    override fun getItem(position: Int): Any = values[position]
    override fun hasStableIds(): Boolean = true
    /**
     * The position doubles as the id, which stays stable because the values array is never
     * reordered while the adapter lives.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getCount(): Int = values.size

    private fun inflateItem(
        inflater: LayoutInflater, position: Int,
        outView: View?, parent: ViewGroup, resource: Int
    ): View {
        val view: View
        val holder: TextFieldHolder
        // With nothing to recycle, the row is inflated without attaching so the parent's layout
        // params still apply.
        if (outView == null) {
            view = inflater.inflate(resource, parent, false)
            // The holder rides in the view tag so a recycled row skips findViewById, and the cast
            // below depends on that tag being set.
            holder = TextFieldHolder(view.findViewById(android.R.id.text1)).also { view.tag = it }
        } else {
            view = outView
            holder = outView.tag as TextFieldHolder
        }
        holder.textView.run {
            val time = values[position]
            text = StringResources.getString(context, time.unit.labelRes, time.amount, time.amount)
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return inflateItem(
            LayoutInflater.from(parent.context), position, convertView, parent,
            R.layout.snooze_time_spinner_item
        )
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return inflateItem(
            LayoutInflater.from(parent.context), position, convertView, parent,
            R.layout.snooze_time_spinner_item_drop_down
        )
    }
}
