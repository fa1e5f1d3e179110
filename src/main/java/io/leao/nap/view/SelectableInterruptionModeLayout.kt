/*
 * Lays out a row with an icon and a title sharing the left edge and up to two buttons pinned to
 * the right, taking the drawables and the title text from XML attributes. The constructor stores
 * the attribute values. onFinishInflate binds the four children by position and applies those
 * values. onMeasure then measures every child and positions it through its
 * BaseViewGroupLayoutParams, centring each one vertically. Accent colour changes tint the second
 * button, and only when it is an ImageView.
 */
package io.leao.nap.view

import accentcolor.AccentColorHandlerView
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.helpers.AppHelpers
import app.di.StyleableIds
import app.widget.BaseViewGroupLayoutParams
import kotlin.math.max

class SelectableInterruptionModeLayout(
    context: Context,
    attrs: AttributeSet?
) : AccentColorHandlerView(context, attrs) {

    /**
     * Zero means the attribute was absent; onFinishInflate then sets no image, and the same holds
     * for both button icon fields.
     */
    private var iconResId = 0

    private var titleText: String? = null

    private var button1IconResId = 0

    private var button2IconResId = 0

    /**
     * These four views are assigned only in onFinishInflate, so the layout must be inflated from
     * XML before it is measured or given an accent colour.
     */
    lateinit var iconImageView: ImageView
    
    lateinit var titleTextView: TextView
    
    lateinit var button1View: View
    
    lateinit var button2View: View

    init {
        if (attrs != null) {
            // Attribute indices 0 to 3 map to icon, title, first button icon and second button
            // icon; recycling in finally releases the array even if a read throws.
            val a = context.obtainStyledAttributes(attrs, StyleableIds.selectableInterruptionModeLayout, 0, 0)
            try {
                iconResId = a.getResourceId(0, iconResId)
                titleText = a.getString(1)
                button1IconResId = a.getResourceId(2, button1IconResId)
                button2IconResId = a.getResourceId(3, button2IconResId)
            } finally {
                a.recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are bound by position: the first must be an ImageView and the second a TextView
        // or the casts throw, and at least four children are needed.
        iconImageView = getChildAt(0) as ImageView
        titleTextView = getChildAt(1) as TextView
        button1View = getChildAt(2)
        button2View = getChildAt(3)
        
        if (iconResId != 0) {
            iconImageView.setImageResource(iconResId)
        }
        titleText?.let { titleTextView.text = it }

        if (button1IconResId != 0) {
            (button1View as? ImageView)?.setImageResource(button1IconResId)
        }
        if (button2IconResId != 0) {
            (button2View as? ImageView)?.setImageResource(button2IconResId)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val iconLp = iconImageView.layoutParams as BaseViewGroupLayoutParams
        val titleLp = titleTextView.layoutParams as BaseViewGroupLayoutParams
        val btn1Lp = button1View.layoutParams as BaseViewGroupLayoutParams
        val btn2Lp = button2View.layoutParams as BaseViewGroupLayoutParams

        val hasBtn1 = button1View.visibility == View.VISIBLE
        val hasBtn2 = button2View.visibility == View.VISIBLE

        var childState = 0
        var rightFootprint = 0

        // Measure buttons to know actual dimensions on screen
        if (hasBtn1) {
            // Buttons are measured first with no width used, so each gets the full width. Each
            // footprint adds its margins: two 48px buttons with 8px side margins give 64 + 64 =
            // 128.
            measureChildWithMargins(button1View, widthMeasureSpec, 0, heightMeasureSpec, 0)
            childState = combineMeasuredStates(childState, button1View.measuredState)
            rightFootprint += button1View.measuredWidth + btn1Lp.leftMargin + btn1Lp.rightMargin
        }
        if (hasBtn2) {
            measureChildWithMargins(button2View, widthMeasureSpec, 0, heightMeasureSpec, 0)
            childState = combineMeasuredStates(childState, button2View.measuredState)
            rightFootprint += button2View.measuredWidth + btn2Lp.leftMargin + btn2Lp.rightMargin
        }

        // Measure Icon and Title with available space subtracted due to buttons
        measureChildWithMargins(iconImageView, widthMeasureSpec, rightFootprint, heightMeasureSpec, 0)
        childState = combineMeasuredStates(childState, iconImageView.measuredState)
        
        measureChildWithMargins(titleTextView, widthMeasureSpec, rightFootprint, heightMeasureSpec, 0)
        childState = combineMeasuredStates(childState, titleTextView.measuredState)

        val contentLeft = paddingLeft
        val contentTop = paddingTop
        val contentRight = paddingRight
        val contentBottom = paddingBottom

        // Icon and title are both placed at the padded top-left origin, so the left column is as
        // wide as the wider of the two. Their outerRight values already include paddingLeft.
        iconLp.placeAt(iconImageView, contentLeft, contentTop)
        val iconWidth = iconLp.outerRight
        val iconHeight = iconLp.outerBottom

        titleLp.placeAt(titleTextView, contentLeft, contentTop)
        val titleWidth = titleLp.outerRight
        val titleHeight = titleLp.outerBottom

        var maxLeftWidth = max(iconWidth, titleWidth)
        var maxHeight = max(iconHeight, titleHeight)

        if (hasBtn1) {
            btn1Lp.updateSize(button1View)
            btn1Lp.alignOuterTop(contentTop)
            maxHeight = max(maxHeight, btn1Lp.outerBottom)
        }
        if (hasBtn2) {
            btn2Lp.updateSize(button2View)
            btn2Lp.alignOuterTop(contentTop)
            maxHeight = max(maxHeight, btn2Lp.outerBottom)
        }

        // Left padding is already counted in maxLeftWidth through the placement origin, so only
        // the right padding and the buttons' footprint are added.
        var measuredWidth = max(maxLeftWidth + rightFootprint + contentRight, suggestedMinimumWidth)
        var measuredHeight = max(maxHeight + contentBottom, suggestedMinimumHeight)

        setMeasuredDimension(
            resolveSizeAndState(measuredWidth, widthMeasureSpec, childState),
            resolveSizeAndState(measuredHeight, heightMeasureSpec, childState shl MEASURED_HEIGHT_STATE_SHIFT)
        )

        // Placement uses the resolved size, read through this because the local vars above shadow
        // the View properties, so buttons hug the real right edge even when the parent forced
        // another width.
        val measuredWidthLimit = this.measuredWidth - paddingRight
        var remainingWidth = measuredWidthLimit
        val limitHeight = this.measuredHeight - paddingBottom
        
        // Place Buttons from right to left
        if (hasBtn1) {
            // The first button sits rightmost; its outer left edge becomes the right limit for the
            // second button, which lands just to its left.
            btn1Lp.alignOuterRight(remainingWidth)
            remainingWidth = btn1Lp.outerLeft // Pass the left boundary of button to the next button's right boundary
            
            // Centring moves a child down by half the free space, truncated: with limitHeight 100
            // and outerBottom 59 the offset is 20. A child already reaching the limit stays at the
            // top.
            val spaceAboveBelow = limitHeight - btn1Lp.outerBottom
            if (spaceAboveBelow > 0) {
                btn1Lp.offsetVertically(spaceAboveBelow / 2)
            }
        }
        
        if (hasBtn2) {
            btn2Lp.alignOuterRight(remainingWidth)
            val spaceAboveBelow = limitHeight - btn2Lp.outerBottom
            if (spaceAboveBelow > 0) {
                btn2Lp.offsetVertically(spaceAboveBelow / 2)
            }
        }

        // Center the icon and title vertically
        val iconSpaceAboveBelow = limitHeight - iconLp.outerBottom
        if (iconSpaceAboveBelow > 0) {
            iconLp.offsetVertically(iconSpaceAboveBelow / 2)
        }

        val titleSpaceAboveBelow = limitHeight - titleLp.outerBottom
        if (titleSpaceAboveBelow > 0) {
            titleLp.offsetVertically(titleSpaceAboveBelow / 2)
        }
    }

    override fun setAccentColor(accentColor: Int) {
        super.setAccentColor(accentColor)
        (button2View as? ImageView)?.let {
            // ColorStateList.valueOf applies the single accent colour to every state; the first
            // button is never tinted here.
            AppHelpers.setImageTintListCompat(
                it, ColorStateList.valueOf(
                    accentColor
                )
            )
        }
    }
}
