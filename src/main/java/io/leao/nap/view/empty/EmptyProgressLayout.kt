/*
 * Shows an empty or loading state: a title with an optional second text and an optional progress
 * bar stacked below it, each centered horizontally. The group is shifted so that the point spacing
 * pixels under the title lands on the vertical center of the content area. A spacing dimension
 * from styled attributes sets the gap before each following child. onFinishInflate binds the three
 * children by index, and onMeasure measures, places and shifts them through
 * BaseViewGroupLayoutParams, ending with final positions.
 */
package io.leao.nap.view.empty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.di.StyleableIds
import app.widget.BaseViewGroup
import app.widget.BaseViewGroupLayoutParams

class EmptyProgressLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : BaseViewGroup(context, attrs, 0) {

    lateinit var titleTextView: TextView

    lateinit var text1TextView: TextView

    lateinit var progressBar: ProgressBar

    /**
     * Gap in pixels placed before each child that follows the title; it stays 0 without attributes
     * or when the attribute is unset.
     */
    private var spacing: Int = 0

    init {
        attrs?.run {
            // Reads the first attribute of the EmptyProgressLayout styleable as a dimension; the
            // array is recycled in finally even if reading throws.
            val typedArray = context.obtainStyledAttributes(
                    this,
                    StyleableIds.EmptyProgressLayout,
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

        // The children must be the title, the second text and the progress bar at indices 0, 1 and
        // 2.
        titleTextView = getChildAt(0) as TextView

        text1TextView = getChildAt(1) as TextView

        progressBar = getChildAt(2) as ProgressBar
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val titleTextViewLayoutParams = titleTextView.layoutParams as BaseViewGroupLayoutParams

        val text1TextViewLayoutParams = text1TextView.layoutParams as BaseViewGroupLayoutParams

        val progressBarLayoutParams = progressBar.layoutParams as BaseViewGroupLayoutParams

        var occupiedWidth = 0
        var occupiedHeight = 0

        var histogram = 0

        measureChildWithMargins(titleTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        histogram = View.combineMeasuredStates(histogram, titleTextView.measuredState)

        val hasText1 = text1TextView.visibility == View.VISIBLE

        if (hasText1) {
            measureChildWithMargins(text1TextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
            histogram = View.combineMeasuredStates(histogram, text1TextView.measuredState)
        }

        // Visibility decides both measuring and placing, so a hidden bar adds no height.
        val hasProgress = progressBar.visibility == View.VISIBLE

        if (hasProgress) {
            measureChildWithMargins(progressBar, widthMeasureSpec, 0, heightMeasureSpec, 0)
            histogram = View.combineMeasuredStates(histogram, progressBar.measuredState)
        }

        val originX = paddingLeft
        val originY = paddingTop
        
        occupiedWidth = originX
        occupiedHeight = originY

        titleTextViewLayoutParams.place(titleTextView, occupiedWidth, occupiedHeight)

        occupiedWidth = titleTextViewLayoutParams.occupiedWidth

        occupiedHeight = titleTextViewLayoutParams.occupiedHeight

        // Spacing below the title, only counted when something follows it.
        var spacingY = 0

        // Each following child starts spacing pixels under the current bottom. With both shown,
        // the bar sits below the second text; with only the bar shown, it sits below the title.
        if (hasText1) {
            text1TextViewLayoutParams.place(text1TextView, originX, occupiedHeight + spacing)

            occupiedWidth = maxOf(occupiedWidth, text1TextViewLayoutParams.occupiedWidth)

            occupiedHeight = maxOf(occupiedHeight, text1TextViewLayoutParams.occupiedHeight)

            // spacingY ends up as spacing when either follower is shown and stays 0 when only the
            // title is, so a lone title's bottom edge itself goes to the center.
            spacingY = spacing
        }

        if (hasProgress) {
            progressBarLayoutParams.place(progressBar, originX, occupiedHeight + spacing)

            occupiedWidth = maxOf(occupiedWidth, progressBarLayoutParams.occupiedWidth)

            occupiedHeight = maxOf(occupiedHeight, progressBarLayoutParams.occupiedHeight)

            spacingY = spacing
        }

        occupiedWidth += paddingRight

        // Width is not widened to the spec size; the block wraps its widest child plus padding.
        occupiedWidth = maxOf(occupiedWidth, suggestedMinimumWidth)

        occupiedHeight += paddingBottom

        occupiedHeight = maxOf(occupiedHeight, suggestedMinimumHeight)

        setMeasuredDimension(
                View.resolveSizeAndState(occupiedWidth, widthMeasureSpec, histogram),
                View.resolveSizeAndState(occupiedHeight, heightMeasureSpec, histogram shl View.MEASURED_HEIGHT_STATE_SHIFT)
        )

        // endX is the right edge of the content area used for centering, while endY is the content
        // height.
        val endX = measuredWidth - paddingRight
        val endY = measuredHeight - paddingTop - paddingBottom

        // Center children horizontally.
        val titleTextViewSpaceX = endX - titleTextViewLayoutParams.occupiedWidth

        if (titleTextViewSpaceX > 0) {
            titleTextViewLayoutParams.shiftHorizontally(titleTextViewSpaceX / 2)
        }

        val text1TextViewSpaceX = endX - text1TextViewLayoutParams.occupiedWidth

        if (text1TextViewSpaceX > 0) {
            text1TextViewLayoutParams.shiftHorizontally(text1TextViewSpaceX / 2)
        }

        val progressBarViewSpaceX = endX - progressBarLayoutParams.occupiedWidth

        // Each child is centered on its own occupied width, so children of different widths line
        // up on one center line.
        if (progressBarViewSpaceX > 0) {
            progressBarLayoutParams.shiftHorizontally(progressBarViewSpaceX / 2)
        }

        // Move the title's bottom edge, plus spacing, to the vertical center.
        val spaceY = originY + (endY / 2) - (titleTextViewLayoutParams.occupiedHeight + spacingY)

        // All shown children move down together, which keeps their gaps. Example: top padding 0,
        // content height 300, title bottom 40 and spacing 10 give 100, so the title bottom moves
        // to 140 and the next child starts at 150, the center.
        if (spaceY > 0) {
            titleTextViewLayoutParams.shiftVertically(spaceY)
            if (hasText1) text1TextViewLayoutParams.shiftVertically(spaceY)
            if (hasProgress) progressBarLayoutParams.shiftVertically(spaceY)
        }
    }
}
