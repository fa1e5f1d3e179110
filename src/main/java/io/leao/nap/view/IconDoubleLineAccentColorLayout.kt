/*
 * Lays out an icon, a title and an optional second line of text, taken as the first three children
 * in that order. The icon, title and text are read from attributes in the constructor and applied
 * in onFinishInflate, once the children exist. onMeasure measures and places all three from the
 * top padding and sets the size. It then shifts the icon and the text block down so each sits
 * centred between the top and bottom padding.
 */
package io.leao.nap.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import accentcolor.AccentColorViewBase
import io.leao.nap.R
import app.widget.BaseViewGroupLayoutParams

open class IconDoubleLineAccentColorLayout : AccentColorViewBase {

    private var iconResId: Int = 0
    lateinit var iconImageView: ImageView
    private var title: String? = null
    lateinit var titleTextView: TextView
    private var text1: String? = null
    lateinit var text1TextView: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.IconDoubleLineAccentColorLayout, 0, 0)
            try {
                iconResId = array.getResourceId(0, iconResId)
                title = array.getString(1)
                text1 = array.getString(2)
            } finally {
                array.recycle()
            }
        }
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are bound by index, so the layout must hold an ImageView, a TextView and a
        // TextView at positions 0, 1 and 2, or the casts throw.
        iconImageView = getChildAt(0) as ImageView
        titleTextView = getChildAt(1) as TextView
        text1TextView = getChildAt(2) as TextView
        // A zero resource id means none was given, so the image is left as inflated.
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
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredState = 0
        var height = 0
        var width = 0

        val lpIcon = iconImageView.layoutParams as BaseViewGroupLayoutParams
        val lpTitle = titleTextView.layoutParams as BaseViewGroupLayoutParams
        val lpText1 = text1TextView.layoutParams as BaseViewGroupLayoutParams

        measureChildWithMargins(iconImageView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        measuredState = View.combineMeasuredStates(measuredState, iconImageView.measuredState)

        measureChildWithMargins(titleTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        measuredState = View.combineMeasuredStates(measuredState, titleTextView.measuredState)

        // Only GONE drops the second line; an INVISIBLE one still takes up its space.
        val validText1 = text1TextView.visibility != View.GONE

        if (validText1) {
            // The second line is measured with the title's left margin counted as used width,
            // because it is placed at the title's x below.
            measureChildWithMargins(text1TextView, widthMeasureSpec, lpTitle.leftMargin, heightMeasureSpec, 0)
            measuredState = View.combineMeasuredStates(measuredState, text1TextView.measuredState)
        }

        val pl = paddingLeft
        val pt = paddingTop
        val pr = paddingRight
        val pb = paddingBottom
        var x = pl
        var y = pt

        // Icon and title are both placed from the padding origin; the title's bottom then becomes
        // the top of the second line, which starts at the title's x.
        lpIcon.place(iconImageView, x, y)
        width = lpIcon.placedWidth
        height = lpIcon.placedHeight

        lpTitle.place(titleTextView, x, y)
        width = Math.max(width, lpTitle.placedWidth)
        // y tracks the bottom of the text block and is used for centring below.
        y = lpTitle.placedHeight
        height = Math.max(height, y)

        if (validText1) {
            lpText1.place(text1TextView, lpTitle.placedX, y)
            width = Math.max(width, lpText1.placedWidth)
            y = lpText1.placedHeight
            height = Math.max(height, y)
        }

        width += pr
        height += pb

        width = Math.max(width, this.suggestedMinimumWidth)
        height = Math.max(height, this.suggestedMinimumHeight)

        setMeasuredDimension(
                View.resolveSizeAndState(width, widthMeasureSpec, measuredState),
                View.resolveSizeAndState(height, heightMeasureSpec, measuredState shl View.MEASURED_HEIGHT_STATE_SHIFT))

        // Centring uses the resolved height, which can exceed the content height when the spec is
        // exact or the minimum is larger.
        height = this.measuredHeight

        // Center the icon and the text block vertically.
        height -= pb
        // For example, a measured height of 100 with bottom padding 8 leaves 92, so an icon
        // spanning 8 to 60 has a gap of 32 and moves down 16, to span 24 to 76, centred between
        // the paddings. Only a positive gap moves anything, so a view cut short by the spec keeps
        // its top alignment.
        var gap = height - lpIcon.placedHeight
        if (gap > 0) {
            lpIcon.offsetVertically(gap / 2)
        }

        // The title and the second line move by the same amount, which keeps them together as one
        // block.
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
