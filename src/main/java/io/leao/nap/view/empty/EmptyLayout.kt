/*
 * Shows an empty-state message: a title and an optional second text stacked below it, both
 * centered horizontally. The block is placed so that the point just under the title sits at the
 * vertical center. A spacing dimension read from styled attributes sets the gap between the two
 * texts. onFinishInflate binds the children by index, and onMeasure measures, places and then
 * shifts them through BaseViewGroupLayoutParams, so positions are final once measuring ends.
 */
package io.leao.nap.view.empty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.di.StyleableIds
import app.widget.BaseViewGroup
import app.widget.BaseViewGroupLayoutParams

class EmptyLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : BaseViewGroup(
        context,
        attrs,
        0
) {
    lateinit var titleTextView: TextView

    lateinit var text1TextView: TextView

    /**
     * Gap in pixels between the title and the second text; it stays 0 when no attributes are given
     * or the attribute is unset.
     */
    private var spacing: Int = 0

    init {
        attrs?.run {
            // Reads the first attribute of the EmptyLayout styleable as a dimension; the array is
            // recycled in finally even if reading throws.
            val typedArray = context.obtainStyledAttributes(
                    this,
                    StyleableIds.EmptyLayout,
                    0,
                    0
            )

            try {
                spacing = typedArray.getDimensionPixelSize(
                        0,
                        spacing
                )
            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Child 0 must be the title and child 1 the second text, and both must be TextViews.
        titleTextView = getChildAt(0) as TextView

        text1TextView = getChildAt(1) as TextView
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val titleTextViewLayoutParams = titleTextView.layoutParams as BaseViewGroupLayoutParams

        val text1TextViewLayoutParams = text1TextView.layoutParams as BaseViewGroupLayoutParams

        var occupiedWith = 0
        var occupiedHeight = 0

        var histogram = 0

        measureChildWithMargins(titleTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        histogram = View.combineMeasuredStates(histogram, titleTextView.measuredState)

        // Only a visible second text is measured and laid out; invisible and gone are treated
        // alike.
        val hasText1 = text1TextView.visibility == View.VISIBLE

        if (hasText1) {
            measureChildWithMargins(text1TextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
            histogram = View.combineMeasuredStates(histogram, text1TextView.measuredState)
        }

        val originX = paddingLeft
        val originY = paddingTop

        occupiedWith = originX
        occupiedHeight = originY

        // The title goes at the padding corner, and its occupied edges become the running size.
        titleTextViewLayoutParams.place(titleTextView, occupiedWith, occupiedHeight)

        occupiedWith = titleTextViewLayoutParams.occupiedWidth

        occupiedHeight = titleTextViewLayoutParams.occupiedHeight

        // Spacing below the title, only counted when text1 is shown.
        var spacingY = 0

        if (hasText1) {
            spacingY = spacing

            // The second text starts spacing pixels below the title's bottom edge.
            text1TextViewLayoutParams.place(text1TextView, originX, occupiedHeight + spacingY)

            occupiedWith = maxOf(occupiedWith, text1TextViewLayoutParams.occupiedWidth)

            occupiedHeight = maxOf(occupiedHeight, text1TextViewLayoutParams.occupiedHeight)
        }

        occupiedWith += paddingRight

        // Width is not raised to the spec size, so the block wraps its content unless the spec
        // forces a size.
        occupiedWith = maxOf(occupiedWith, suggestedMinimumWidth)

        occupiedHeight += paddingBottom

        occupiedHeight = maxOf(occupiedHeight, suggestedMinimumHeight)

        setMeasuredDimension(
                View.resolveSizeAndState(occupiedWith, widthMeasureSpec, histogram),
                View.resolveSizeAndState(occupiedHeight, heightMeasureSpec, histogram shl 16)
        )

        // endY holds the content height, not a bottom coordinate; the vertical shift below uses
        // half of it.
        val endX = measuredWidth - paddingRight
        val endY = measuredHeight - paddingTop - paddingBottom

        // Center children horizontally.
        val titleTextViewSpaceX = endX - titleTextViewLayoutParams.occupiedWidth

        // Shifting by half the gap up to endX centers the title within the padded area. Example:
        // width 300 with padding 20 on each side moves a title spanning 20 to 180 by 50, so it
        // spans 70 to 230.
        if (titleTextViewSpaceX > 0) {
            titleTextViewLayoutParams.shiftHorizontally(titleTextViewSpaceX / 2)
        }

        val text1TextViewSpaceX = endX - text1TextViewLayoutParams.occupiedWidth

        if (text1TextViewSpaceX > 0) {
            text1TextViewLayoutParams.shiftHorizontally(text1TextViewSpaceX / 2)
        }

        // Move the title's bottom edge, plus spacing, to the vertical center.
        val spaceY = originY + (endY / 2) - (titleTextViewLayoutParams.occupiedHeight + spacingY)

        // spaceY is positive only when the layout is taller than its content, as under an exact
        // height. Example: top padding 10, content height 400, title bottom at 60 and spacing 16
        // give 134, so the second text then starts at 210, the content center. The second text
        // moves by the same amount to keep the gap.
        if (spaceY > 0) {
            titleTextViewLayoutParams.shiftVertically(spaceY)
            if (hasText1) text1TextViewLayoutParams.shiftVertically(spaceY)
        }
    }
}
