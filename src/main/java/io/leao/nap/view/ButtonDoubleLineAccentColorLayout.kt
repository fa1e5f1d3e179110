/*
 * A view group for three children: a button or icon view, a title and a second text line, in that
 * order. It fills them from styled attributes once inflation finishes, and checks the button on
 * selection when it is a CompoundButton. onMeasure measures the children and records their
 * positions with place in their BaseViewGroupLayoutParams. It then sizes itself from those boxes
 * plus padding and uses offsetBy to center the button and the text block vertically.
 */
package io.leao.nap.view

import accentcolor.AccentColorViewBase
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import io.leao.nap.R
import app.widget.BaseViewGroupLayoutParams

class ButtonDoubleLineAccentColorLayout(context: Context, attrs: AttributeSet?) : AccentColorViewBase(context, attrs) {
    lateinit var button1View: View
    lateinit var titleTextView: TextView
    lateinit var text1TextView: TextView
    private var titleText: String? = null
    private var text1Text: String? = null
    /**
     * 0 means no icon; onFinishInflate applies only a nonzero id.
     */
    private var iconResId = 0

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ButtonDoubleLineAccentColorLayout, 0, 0)
            try {
                // Attributes are read by index in the styleable array: 0 title, 1 text, 2 icon;
                // recycle runs in finally even if a read throws.
                titleText = a.getString(0)
                text1Text = a.getString(1)
                iconResId = a.getResourceId(2, iconResId)
            } finally {
                a.recycle()
            }
        }
    }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        (button1View as? CompoundButton)?.setChecked(selected)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are taken by position, so the layout must declare them in this order; the
        // TextView casts throw otherwise.
        button1View = getChildAt(0)
        titleTextView = getChildAt(1) as TextView
        text1TextView = getChildAt(2) as TextView
        if (iconResId != 0) (button1View as? ImageView)?.setImageResource(iconResId)
        titleText?.let { titleTextView.setText(it) }
        text1Text?.let { text1TextView.setText(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val buttonParams = button1View.layoutParams as BaseViewGroupLayoutParams
        val titleParams = titleTextView.layoutParams as BaseViewGroupLayoutParams
        val text1Params = text1TextView.layoutParams as BaseViewGroupLayoutParams
        // The button counts only when VISIBLE, but the second line drops out only when GONE, so an
        // INVISIBLE second line still takes room.
        val hasButtonView = button1View.visibility == View.VISIBLE
        val hasText1View = text1TextView.visibility != View.GONE
        var childState = 0
        if (hasButtonView) {
            // The button may also take the vertical padding.
            val paddingHeight = paddingTop + paddingBottom
            // measureChildWithMargins subtracts the parent's padding plus heightUsed, so passing
            // minus the vertical padding cancels it: with 8 top and 8 bottom, heightUsed is -16.
            measureChildWithMargins(button1View, widthMeasureSpec, 0, heightMeasureSpec, -paddingHeight)
            childState = combineMeasuredStates(childState, button1View.measuredState)
        }
        measureChildWithMargins(titleTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        childState = combineMeasuredStates(childState, titleTextView.measuredState)
        if (hasText1View) {
            measureChildWithMargins(text1TextView, widthMeasureSpec, titleParams.leftMargin, heightMeasureSpec, 0)
            childState = combineMeasuredStates(childState, text1TextView.measuredState)
        }
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        titleParams.place(titleTextView, paddingLeft, paddingTop)
        var maxHeight = titleParams.bottom
        var maxWidth = titleParams.right
        val textBottom: Int
        if (hasText1View) {
            text1Params.place(text1TextView, titleParams.x, maxHeight)
            textBottom = text1Params.bottom
            maxWidth = Math.max(maxWidth, text1Params.right)
            maxHeight = Math.max(maxHeight, text1Params.bottom)
        } else {
            textBottom = maxHeight
        }
        if (hasButtonView) {
            // Placed at y 0 rather than paddingTop, matching the padding it was allowed to measure
            // into.
            buttonParams.place(button1View, paddingLeft, 0)
            maxWidth = Math.max(maxWidth, buttonParams.right)
            maxHeight = Math.max(maxHeight, buttonParams.bottom)
        }
        val paddedWidth = Math.max(maxWidth + paddingRight, suggestedMinimumWidth)
        val paddedHeight = Math.max(maxHeight + paddingBottom, suggestedMinimumHeight)
        // Measured states hold the height bits shifted down, so shl 16 moves them back to where
        // resolveSizeAndState expects them.
        setMeasuredDimension(
            View.resolveSizeAndState(paddedWidth, widthMeasureSpec, childState),
            View.resolveSizeAndState(paddedHeight, heightMeasureSpec, childState shl 16),
        )
        val maxChildHeight = measuredHeight - paddingBottom
        // Center the button vertically in the whole height.
        if (hasButtonView) {
            val buttonSpace = measuredHeight - buttonParams.bottom
            // With a measured height of 72 and a button bottom of 48, the button moves down 12;
            // nothing moves when it already fills the height.
            if (buttonSpace > 0) buttonParams.offsetBy(buttonSpace / 2)
        }
        // Center the texts vertically inside the padding.
        val textSpace = maxChildHeight - textBottom
        // With height 72 and bottom padding 8, maxChildHeight is 64; a text bottom of 44 leaves
        // 20, so title and second line both move down 10.
        if (textSpace > 0) {
            val offset = textSpace / 2
            titleParams.offsetBy(offset)
            if (hasText1View) text1Params.offsetBy(offset)
        }
    }
}
