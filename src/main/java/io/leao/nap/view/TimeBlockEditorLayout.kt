/*
 * Lays out a time-range editor row: the start time, the "to" label, the end time, the "or" label
 * and a remove icon sit on a first line, and an optional multi-day label sits on a second line.
 * onFinishInflate binds the six children by index. onMeasure both measures and positions them
 * through BaseViewGroupLayoutParams, so placement is fixed while measuring. The label and icon are
 * measured first, and the start and end times split the width that is left. setMultiDay turns the
 * second line on or off, and setAccentColor tints the two time fields.
 */
package io.leao.nap.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import accentcolor.AccentColorBase
import app.widget.BaseViewGroupLayoutParams
import tint.TintHelper
import tint.TintManagerColors
import tint.TintManagerHost
import kotlin.math.max

class TimeBlockEditorLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : AccentColorBase(context, attrs), TintManagerHost {

    /**
     * Backing store for the TintManagerHost colors; it stays null until a caller sets it.
     */
    private var tintManagerColors: TintManagerColors? = null
    override fun getTintManagerColors(): TintManagerColors? = tintManagerColors
    override fun setTintManagerColors(colors: TintManagerColors?) { tintManagerColors = colors }

    /**
     * Edit text tints go through TintHelper with this layout as host, the same route
     * setAccentColor uses for the time fields.
     */
    override fun setEditTextTint(editText: EditText, color: Int) {
        TintHelper.setBackgroundTint(this, editText, color)
    }

    lateinit var startTextView: TimeTextView
    lateinit var toTextView: TextView
    lateinit var endTextView: TimeTextView
    lateinit var orTextView: TextView
    lateinit var removeImageView: ImageView
    lateinit var multiDayTextView: TextView

    /**
     * The five first-line children in left-to-right order; onMeasure places them and centers them
     * vertically by walking this array.
     */
    lateinit var firstLineChildren: Array<View>

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Children are bound by position, so the inflated layout must hold these six views in this
        // order; a view of another type at any index throws ClassCastException here.
        startTextView = getChildAt(0) as TimeTextView
        toTextView = getChildAt(1) as TextView
        endTextView = getChildAt(2) as TimeTextView
        orTextView = getChildAt(3) as TextView
        removeImageView = getChildAt(4) as ImageView
        multiDayTextView = getChildAt(5) as TextView

        firstLineChildren = arrayOf(
                startTextView,
                toTextView,
                endTextView,
                orTextView,
                removeImageView
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val toLayoutParams = toTextView.layoutParams as BaseViewGroupLayoutParams
        val orLayoutParams = orTextView.layoutParams as BaseViewGroupLayoutParams
        val imageViewLayoutParams = removeImageView.layoutParams as BaseViewGroupLayoutParams
        val multiDayLayoutParams = multiDayTextView.layoutParams as BaseViewGroupLayoutParams

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        var histogram = 0

        // Width left for the start and end times, starting from the content width; an unspecified
        // mode starts from Integer.MAX_VALUE, so the remaining room is effectively unbounded.
        var width =
                if (widthMode == MeasureSpec.UNSPECIFIED) {
                    Integer.MAX_VALUE
                }
                else {
                    widthSize - paddingLeft - paddingRight
                }

        // The labels and the icon are measured against the full parent spec, and each width plus
        // its margins is taken from the shared budget.
        measureChildWithMargins(toTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        histogram = View.combineMeasuredStates(histogram, toTextView.measuredState)
        width -= toTextView.measuredWidth + toLayoutParams.leftMargin + toLayoutParams.rightMargin

        measureChildWithMargins(orTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        histogram = View.combineMeasuredStates(histogram, orTextView.measuredState)
        width -= orTextView.measuredWidth + orLayoutParams.leftMargin + orLayoutParams.rightMargin

        measureChildWithMargins(removeImageView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        histogram = View.combineMeasuredStates(histogram, removeImageView.measuredState)
        width -= removeImageView.measuredWidth + imageViewLayoutParams.leftMargin + imageViewLayoutParams.rightMargin

        // Start and end share the width left by the other first line children.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)

        // The spec already excludes padding, so passing the padding as a negative used width
        // cancels the padding that measureChildWithMargins subtracts and keeps the half-width as
        // the real limit. Example: 300 left after the fixed children gives each time field at most
        // 150.
        measureChildWithMargins(startTextView, childWidthSpec, -(paddingLeft + paddingRight), heightMeasureSpec, 0)
        histogram = View.combineMeasuredStates(histogram, startTextView.measuredState)

        measureChildWithMargins(endTextView, childWidthSpec, -(paddingLeft + paddingRight), heightMeasureSpec, 0)
        histogram = View.combineMeasuredStates(histogram, endTextView.measuredState)

        // When multi-day is off, the label is neither measured nor placed.
        if (multiDay) {
            measureChildWithMargins(multiDayTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
            histogram = View.combineMeasuredStates(histogram, multiDayTextView.measuredState)
        }

        var occupiedHeight = paddingTop
        var occupiedWidth = paddingLeft

        var occupiedBase = occupiedHeight

        // Children are placed in array order from the left padding, each starting at the previous
        // child's occupiedWidth; occupiedBase tracks the largest occupiedHeight, the bottom of the
        // tallest child.
        for (child in firstLineChildren) {
            val layoutParams = child.layoutParams as BaseViewGroupLayoutParams

            layoutParams.place(child, occupiedWidth, occupiedHeight)

            occupiedWidth = max(occupiedWidth, layoutParams.occupiedWidth)
            occupiedBase = max(occupiedBase, layoutParams.occupiedHeight)
        }

        occupiedHeight = occupiedBase

        if (multiDay) {
            // The multi-day label starts a second line at the left padding, directly under the
            // tallest first-line child.
            multiDayLayoutParams.place(multiDayTextView, paddingLeft, occupiedHeight)

            occupiedWidth = max(occupiedWidth, multiDayLayoutParams.occupiedWidth)
            occupiedHeight = max(occupiedHeight, multiDayLayoutParams.occupiedHeight)
        }

        occupiedWidth += paddingRight

        // The row is never narrower than the spec width, which leaves room for the trailing shift
        // below.
        occupiedWidth = max(occupiedWidth, widthSize)
        occupiedWidth = max(occupiedWidth, suggestedMinimumWidth)

        occupiedHeight += paddingBottom

        occupiedHeight = max(occupiedHeight, suggestedMinimumHeight)

        // Child states are folded into the result so a too-small flag from any measured child is
        // reported upward; the height copy is shifted into the height state bits.
        setMeasuredDimension(
                View.resolveSizeAndState(occupiedWidth, widthMeasureSpec, histogram),
                View.resolveSizeAndState(occupiedHeight, heightMeasureSpec, histogram shl View.MEASURED_HEIGHT_STATE_SHIFT)
        )

        // Push the "or" text and the remove icon to the end.
        val trailingSpace = measuredWidth - paddingRight - imageViewLayoutParams.occupiedWidth

        // trailingSpace is the gap between the icon's right edge and the right padding, and both
        // the "or" label and the icon move by it so the space between them is kept. Example:
        // measured width 400, right padding 16 and an icon ending at 300 give a shift of 84.
        if (trailingSpace > 0) {
            orLayoutParams.shiftHorizontally(trailingSpace)
            imageViewLayoutParams.shiftHorizontally(trailingSpace)
        }

        // occupiedBase is the bottom of the tallest first-line child, top padding included, so it
        // serves as the bottom of the line.
        val heightSpace = occupiedBase

        // Center the first line children vertically.
        for (child in firstLineChildren) {
            val layoutParams = child.layoutParams as BaseViewGroupLayoutParams

            // All first-line children start at the same top, so moving a child by half the gap
            // between its bottom and the line bottom centers it. Example: a 48-pixel tallest child
            // and a 20-pixel child give a shift of 14.
            val spaceY = heightSpace - layoutParams.occupiedHeight

            if (spaceY > 0) {
                layoutParams.shiftVertically(spaceY / 2)
            }
        }
    }

    /**
     * This needs onFinishInflate to have run, because the lateinit time fields are tinted here.
     */
    override fun setAccentColor(accentColor: Int) {
        super.setAccentColor(accentColor)

        TintHelper.setBackgroundTint(this, startTextView, accentColor)
        TintHelper.setBackgroundTint(this, endTextView, accentColor)
    }

    /**
     * Read by onMeasure to decide whether the second line is measured and placed.
     */
    private var multiDay = false

    fun setMultiDay(multiDay: Boolean) {
        // Visibility is only changed when the flag actually changes.
        if (this.multiDay != multiDay) {
            this.multiDay = multiDay

            multiDayTextView.visibility = if (multiDay) View.VISIBLE else View.GONE
        }
    }
}
