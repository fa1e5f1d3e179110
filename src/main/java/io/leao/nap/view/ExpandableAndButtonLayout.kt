/*
 * Lays out two children found by the ids given in attributes: an expandable view followed
 * horizontally by a button, both aligned to the bottom. onViewAdded captures the children by id as
 * they are added, and onMeasure throws if either was not found. The button is measured first so
 * the expandable view gets only the width the button leaves.
 */
package io.leao.nap.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.leao.nap.R
import app.widget.BaseViewGroup
import app.widget.BaseViewGroupLayoutParams

class ExpandableAndButtonLayout(context: Context, attrs: AttributeSet?) : BaseViewGroup(context, attrs, 0) {

    private var expandableView: View? = null

    private var buttonView: View? = null

    private var expandableViewId = 0

    private var buttonViewId = 0

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableAndButtonView, 0, 0)
            try {
                // Index 1 holds the expandable view's id and index 0 the button's.
                expandableViewId = a.getResourceId(1, expandableViewId)
                buttonViewId = a.getResourceId(0, buttonViewId)
            } finally {
                a.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val v1 =
            expandableView ?: throw IllegalStateException("Expandable view with id " + expandableViewId + " was not found.")
        val v2 = buttonView ?: throw IllegalStateException("Button view with id " + buttonViewId + " was not found.")
        val lp1 = v1.layoutParams as BaseViewGroupLayoutParams
        val lp2 = v2.layoutParams as BaseViewGroupLayoutParams
        var childState = 0
        measureChildWithMargins(v2, widthMeasureSpec, 0, heightMeasureSpec, 0)
        childState = childState or v2.measuredState
        // Example: in a 360-wide spec with a 48-wide button, the expandable view is measured as if
        // 48 were already used.
        measureChildWithMargins(v1, widthMeasureSpec, v2.measuredWidth, heightMeasureSpec, 0)
        childState = childState or v1.measuredState
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        lp1.place(v1, paddingLeft, paddingTop)
        val expandableRight = lp1.right
        val expandableBottom = lp1.bottom
        // The button starts at the expandable view's right edge, on the same top padding.
        lp2.place(v2, expandableRight, paddingTop)
        val maxWidth = Math.max(expandableRight, lp2.right)
        val maxHeight = Math.max(expandableBottom, lp2.bottom)
        val paddedWidth = Math.max(maxWidth + paddingRight, suggestedMinimumWidth)
        val paddedHeight = Math.max(maxHeight + paddingBottom, suggestedMinimumHeight)
        setMeasuredDimension(
            resolveSizeAndState(paddedWidth, widthMeasureSpec, childState),
            resolveSizeAndState(paddedHeight, heightMeasureSpec, childState shl 16),
        )
        // Align both views to the bottom.
        val maxChildHeight = measuredHeight - paddingBottom
        val expandableSpace = maxChildHeight - lp1.bottom
        // Any nonzero gap moves the view, so one reaching past maxChildHeight is shifted back up;
        // with height 100, bottom padding 10 and a bottom of 70, it moves down 20.
        if (expandableSpace != 0) {
            lp1.offsetBy(expandableSpace)
        }
        val buttonSpace = maxChildHeight - lp2.bottom
        if (buttonSpace != 0) {
            lp2.offsetBy(buttonSpace)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        when (child.id) {
            expandableViewId -> {
                expandableView = child
            }

            buttonViewId -> {
                buttonView = child
            }
        }
    }
}
