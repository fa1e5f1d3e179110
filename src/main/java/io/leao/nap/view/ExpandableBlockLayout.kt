/*
 * Stacks an ExpandableIconDoubleLineButtonAccentColorLayout above a content view in a frame,
 * turning the header's measured height into the content's top margin. Children are sorted by type
 * as they are added. The header must come first, and it gets this layout as its expand-change
 * listener. setExpanded forwards to the header when one is present.
 */
package io.leao.nap.view

import accentcolor.AccentColorFrame
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.premium.SwitchRunnable
import widget.OnExpandChangeListener as ExpandableChangeListener

class ExpandableBlockLayout(context: Context, attrs: AttributeSet?) : AccentColorFrame(context, attrs), ExpandableChangeListener {
    init {
        // Posted, so it runs from the view's message queue after construction rather than during
        // init.
        post(SwitchRunnable(12, this))
    }

    var expandableLayout: ExpandableIconDoubleLineButtonAccentColorLayout? = null

    @JvmField var contentView: View? = null

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
        // The expandable layout's measured height becomes the content's top margin, so the content
        // sits below it. This only works if the expandable layout is measured before the content.
        // Nothing is set when there is no content view.
        if (child == expandableLayout) {
            val lp = contentView?.layoutParams as MarginLayoutParams?
            lp?.topMargin = child.measuredHeight
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is ExpandableIconDoubleLineButtonAccentColorLayout) {
            expandableLayout = child
            expandableLayout?.setOnExpandChangeListener(this)
        } else {
            if (expandableLayout == null) {
                // A non-header child added before any header is rejected with this exception.
                throw IllegalStateException(
                    "Expandable view should be the first child, to make sure its margin is " +
                            "applied to the second view."
                )
            }
            // Only the most recently added non-header child is kept as the content.
            contentView = child
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child == expandableLayout) {
            // The listener is cleared so the removed header no longer calls back into this layout.
            expandableLayout?.setOnExpandChangeListener(null)
            expandableLayout = null
        } else if (child == contentView) {
            contentView = null
        }
    }

    fun setExpanded(expanded: Boolean) {
        expandableLayout?.setExpanded(expanded)
    }
}
