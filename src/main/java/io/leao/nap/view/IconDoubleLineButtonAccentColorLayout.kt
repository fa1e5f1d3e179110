/*
 * Lays out the same icon and two lines of text with a fourth child, a button, kept at the right
 * edge. The button is measured first, and its width with margins is reserved from every other
 * child's width and then added back to the total. Attributes supply the icon, the texts and an
 * image for the button, applied in onFinishInflate. The row's selected state is copied to the
 * button's checked state when the button is a CompoundButton. After the size is set, the button
 * moves to the right padding edge and all children are centred vertically.
 */
package io.leao.nap.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import accentcolor.AccentColorViewBase
import io.leao.nap.R
import app.widget.BaseViewGroupLayoutParams

open class IconDoubleLineButtonAccentColorLayout : AccentColorViewBase {

    private var iconResId: Int = 0
    lateinit var iconImageView: ImageView
    private var title: String? = null
    lateinit var titleTextView: TextView
    private var text1: String? = null
    lateinit var text1TextView: TextView
    private var button1ResId: Int = 0
    lateinit var button1View: View

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.IconDoubleLineButtonAccentColorLayout, 0, 0)
            try {
                iconResId = array.getResourceId(0, iconResId)
                title = array.getString(1)
                text1 = array.getString(2)
                button1ResId = array.getResourceId(3, button1ResId)
            } finally {
                array.recycle()
            }
        }
    }

    /**
     * Keeps a CompoundButton's checked state equal to this view's selected state on every
     * selection dispatch; other button types are left alone.
     */
    final override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        (button1View as? CompoundButton)?.isChecked = selected
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        iconImageView = getChildAt(0) as ImageView
        titleTextView = getChildAt(1) as TextView
        text1TextView = getChildAt(2) as TextView
        // The fourth child may be any View, and the checks below act only when it is a
        // CompoundButton or an ImageView.
        button1View = getChildAt(3)
        iconResId.let {
            if (it != 0) {
                iconImageView.setImageResource(it)
            }
        }
        title?.let {
            titleTextView.text = it
        }
        text1?.let {
            text1TextView.text = it
        }
        // The image resource applies only when the button is an ImageView and the id is non-zero.
        button1ResId.let {
            if (it != 0) {
                (button1View as? ImageView)?.setImageResource(it)
            }
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredState = 0
        var height = 0
        var width = 0

        val lpIcon = iconImageView.layoutParams as BaseViewGroupLayoutParams
        val lpTitle = titleTextView.layoutParams as BaseViewGroupLayoutParams
        val lpText1 = text1TextView.layoutParams as BaseViewGroupLayoutParams
        val lpButton = button1View.layoutParams as BaseViewGroupLayoutParams

        // Unlike the second line, the button must be VISIBLE, so an INVISIBLE button is also left
        // out of measuring and of the reserved width.
        val validButton1 = button1View.visibility == View.VISIBLE
        val buttonsWidth: Int

        if (validButton1) {
            measureChildWithMargins(button1View, widthMeasureSpec, 0, heightMeasureSpec, 0)
            measuredState = View.combineMeasuredStates(measuredState, button1View.measuredState)
            // The reserved width includes margins; for example, a 48px button with 4px margins on
            // each side reserves 56px from the icon and text measures.
            buttonsWidth = button1View.measuredWidth + lpButton.leftMargin + lpButton.rightMargin
        } else {
            buttonsWidth = 0
        }

        measureChildWithMargins(iconImageView, widthMeasureSpec, buttonsWidth, heightMeasureSpec, 0)
        measuredState = View.combineMeasuredStates(measuredState, iconImageView.measuredState)

        measureChildWithMargins(titleTextView, widthMeasureSpec, buttonsWidth, heightMeasureSpec, 0)
        measuredState = View.combineMeasuredStates(measuredState, titleTextView.measuredState)

        val validText1 = text1TextView.visibility != View.GONE

        if (validText1) {
            val leftMargin = lpTitle.leftMargin
            // The second line loses the reserved width plus the title's left margin, because it is
            // placed at the title's x.
            measureChildWithMargins(text1TextView, widthMeasureSpec, buttonsWidth + leftMargin, heightMeasureSpec, 0)
            measuredState = View.combineMeasuredStates(measuredState, text1TextView.measuredState)
        }

        val pl = paddingLeft
        val pt = paddingTop
        val pr = paddingRight
        val pb = paddingBottom
        var x = pl
        var y = pt

        lpIcon.place(iconImageView, x, y)
        width = lpIcon.placedWidth
        height = lpIcon.placedHeight

        lpTitle.place(titleTextView, x, y)
        width = Math.max(width, lpTitle.placedWidth)
        y = lpTitle.placedHeight
        height = Math.max(height, y)

        if (validText1) {
            lpText1.place(text1TextView, lpTitle.placedX, y)
            width = Math.max(width, lpText1.placedWidth)
            y = lpText1.placedHeight
            height = Math.max(height, y)
        }

        if (validButton1) {
            // The button's vertical extent starts at the top padding here. Only its height matters
            // at this point, since its x is set after the size is known.
            lpButton.measure(button1View)
            lpButton.setTop(pt)
            height = Math.max(height, lpButton.placedHeight)
        }

        // The reserved width is added back; for example, text ending at 200 with 56 reserved and
        // 16 right padding gives 272.
        width += buttonsWidth + pr
        height += pb

        width = Math.max(width, this.suggestedMinimumWidth)
        height = Math.max(height, this.suggestedMinimumHeight)

        setMeasuredDimension(
                View.resolveSizeAndState(width, widthMeasureSpec, measuredState),
                View.resolveSizeAndState(height, heightMeasureSpec, measuredState shl View.MEASURED_HEIGHT_STATE_SHIFT))

        height = this.measuredHeight - pb

        // The button is aligned to the right edge; all children are centered vertically.
        if (validButton1) {
            // The inner right edge is known only once the measured width is resolved, so the
            // button is moved after setMeasuredDimension.
            lpButton.moveToRight(this.measuredWidth - pr)
            // The button is centred the same way as the icon, moving down by half the space left
            // between its bottom and the bottom padding line.
            val buttonGap = height - lpButton.placedHeight
            if (buttonGap > 0) {
                lpButton.offsetVertically(buttonGap / 2)
            }
        }

        var gap = height - lpIcon.placedHeight
        if (gap > 0) {
            lpIcon.offsetVertically(gap / 2)
        }

        // The text block is centred as one unit, with the title and the second line moved
        // together.
        gap = height - y
        if (gap > 0) {
            gap /= 2
            lpTitle.offsetVertically(gap)
            if (validText1) {
                lpText1.offsetVertically(gap)
            }
        }
    }
}
