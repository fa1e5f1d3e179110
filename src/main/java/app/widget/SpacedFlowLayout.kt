/*
 * Flow layout that places visible children left to right. It wraps to a new line when the next
 * child doesn't fit the remaining width or the line already holds preferredChildCountPerLine
 * children. Each new line starts at the lowest bottom reached so far, and spacing is added only
 * between children on a line. Both properties come from attributes and request a relayout when
 * changed on an attached view.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Px
import app.di.StyleableIds

abstract class SpacedFlowLayout(context: Context, attrs: AttributeSet?) : BaseViewGroup(context, attrs, 0) {

    @get:Px
    var spacing = 0
        set(value) {
            if (field == value)
                return

            field = value
            // No relayout is requested while detached, as during init, or while one is already
            // pending.
            if (isAttachedToWindow && !(isLayoutRequested))
                requestLayout()
        }

    /**
     * A negative value means no per-line limit. 0 puts every child on its own line.
     */
    var preferredChildCountPerLine = -1
        set(value) {
            if (field == value)
                return

            field = value
            if (isAttachedToWindow && !(isLayoutRequested))
                requestLayout()
        }

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, StyleableIds.spacedFlowLayout, 0, 0)

            try {
                spacing = a.getDimensionPixelSize(0, spacing)
                preferredChildCountPerLine = a.getInteger(
                    1,
                    preferredChildCountPerLine
                )
            } finally {
                a.recycle()
            }
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth: Int
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Without a width constraint, lines wrap only by preferredChildCountPerLine.
            availableWidth = Int.MAX_VALUE
        } else
            availableWidth = (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft) - paddingRight

        val paddingLeft = paddingLeft
        var maxBottom = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        val maxChildCount = childCount

        var offsetY = maxBottom
        var spacedWidth = availableWidth
        var maxRight = paddingLeft
        var offsetX = maxRight
        var linePosition = 0
        var childState = 0

        for (idx in 0..maxChildCount - 1) {
            (getChildAt(idx))?.let {
                // 8 is View.GONE. GONE children take no space, while INVISIBLE ones still do.
                if ((it.visibility != 8)) {
                    measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, 0)
                    childState = View.combineMeasuredStates(childState, it.measuredState)

                    val lp = it.layoutParams as BaseViewGroupLayoutParams
                    lp.measureView(it, 0, 0)

                    val childWidth = lp.right - lp.left
                    // Example: available 300, spacing 10, three 100 px children, no limit.
                    // Remaining width goes 300, 190, 80, so the third child wraps.
                    if ((spacedWidth >= childWidth)
                        && ((this.preferredChildCountPerLine < 0)
                                                        ||
                                (linePosition < this.preferredChildCountPerLine))) {
                        linePosition++
                    } else {

                        // A line cut short by width before reaching the preferred count sets
                        // MEASURED_STATE_TOO_SMALL. With a negative limit this never happens.
                        if ((linePosition < this.preferredChildCountPerLine)) {
                            childState = View.combineMeasuredStates(childState, View.MEASURED_STATE_TOO_SMALL)
                        }

                        // Start a new line below the lowest child so far
                        linePosition = 1
                        offsetX = paddingLeft
                        offsetY = maxBottom
                        spacedWidth = availableWidth
                    }

                    lp.setLeft(offsetX)
                    lp.setTop(offsetY)

                    val spacing = spacing
                    offsetX = lp.right + spacing
                    // Spacing is charged after every child, including the last on a line. It
                    // reduces the remaining width but never adds to maxRight.
                    spacedWidth -= childWidth + spacing

                    maxRight = Math.max(maxRight, lp.right)
                    maxBottom = Math.max(maxBottom, lp.bottom)
                }
            }
        }

        val measuredWidth = Math.max(maxRight + paddingRight, suggestedMinimumWidth)
        val measuredHeight = Math.max(maxBottom + paddingBottom, suggestedMinimumHeight)

        setMeasuredDimension(
            View.resolveSizeAndState(measuredWidth, widthMeasureSpec, childState),
            View.resolveSizeAndState(measuredHeight, heightMeasureSpec, childState shl 16)
        )
    }

}
