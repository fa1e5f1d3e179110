/*
 * View group that lays out an icon, a title and an optional trailing button, mirrors its selected
 * state onto the button, and vertically centres each child. onFinishInflate binds the three
 * children by position and applies iconResId, title and button1IconRes, so those must be set
 * before inflation finishes. onMeasure measures the button first so its width plus margins can be
 * reserved when measuring icon and title. It then sizes the group from the children's extents and
 * places the button against the inner right edge.
 */
package app.widget

import accentcolor.AccentColorViewBase
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

abstract class IconTitleLayout(context: Context, attrs: AttributeSet) : AccentColorViewBase(context, attrs) {

    /**
     * Applied only in onFinishInflate. 0 leaves the inflated drawable as is.
     */
    @DrawableRes
    var iconResId: Int = 0

    var title: String? = null

    @DrawableRes
    var button1IconRes: Int = 0

    lateinit var iconImageView: ImageView

    lateinit var titleTextView: TextView

    lateinit var button1View: View

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)

        // Only a CompoundButton takes the checked state. Any other view at index 2 is left
        // untouched.
        button1View.let { (it as? CompoundButton)?.isChecked = selected }
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()

        // Child order is fixed: index 0 must be an ImageView and index 1 a TextView, or these
        // casts throw.
        iconImageView = getChildAt(0) as ImageView
        titleTextView = getChildAt(1) as TextView
        button1View = getChildAt(2)

        val iconResId = iconResId
        if (iconResId != 0)
            iconImageView.setImageResource(iconResId)
        title?.let { titleTextView.text = it }
        val button1IconRes = button1IconRes
        if (button1IconRes != 0)
            (button1View as? ImageView)?.setImageResource(button1IconRes)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val iconLayoutParams = iconImageView.layoutParams as BaseViewGroupLayoutParams
        val titleLayoutParams = titleTextView.layoutParams as BaseViewGroupLayoutParams
        val anotherButtonLayoutParams = button1View.layoutParams as BaseViewGroupLayoutParams

        var buttonWidthSpace: Int
        var parentBottomPadding: Int
        // 0 is View.VISIBLE. An INVISIBLE or GONE button is not measured or positioned and
        // reserves no width.
        var hasButton1 = button1View.visibility == 0

        var childState: Int
        if (hasButton1) {
            measureChildWithMargins(button1View, widthMeasureSpec, 0, heightMeasureSpec, 0)
            parentBottomPadding = 0
            childState = View.combineMeasuredStates(0, button1View.measuredState)
            // This is passed as widthUsed for icon and title. For example, a 48 px button with 8
            // px margins on each side reserves 64.
            buttonWidthSpace = button1View.measuredWidth + anotherButtonLayoutParams.leftMargin + anotherButtonLayoutParams.rightMargin
        } else {
            buttonWidthSpace = 0
            parentBottomPadding = 0
            childState = 0
        }

        measureChildWithMargins(iconImageView, widthMeasureSpec, buttonWidthSpace, heightMeasureSpec, parentBottomPadding)
        childState = View.combineMeasuredStates(childState, iconImageView.measuredState)
        measureChildWithMargins(titleTextView, widthMeasureSpec, buttonWidthSpace, heightMeasureSpec, parentBottomPadding)
        childState = View.combineMeasuredStates(childState, titleTextView.measuredState)

        val paddingLeft = getPaddingLeft()
        val paddingTop = getPaddingTop()
        val paddingRight = getPaddingRight()
        val paddingBottom = getPaddingBottom()

        // After measureView, the params' right and bottom are read as the child's outer extent.
        // width and height keep the larger of icon and title.
        iconLayoutParams.measureView(iconImageView, paddingLeft, paddingTop)
        var width = iconLayoutParams.right
        var height = iconLayoutParams.bottom

        titleLayoutParams.measureView(titleTextView, paddingLeft, paddingTop)
        width = width.coerceAtLeast(titleLayoutParams.right)
        height = height.coerceAtLeast(titleLayoutParams.bottom)

        if (hasButton1) {
            anotherButtonLayoutParams.attachView(button1View)
            anotherButtonLayoutParams.setInitialTop(paddingTop)
            height = height.coerceAtLeast(anotherButtonLayoutParams.bottom)
        }

        // The reserved button width is added back on the right. For example, title right 200,
        // reserved 64 and right padding 16 give 280 before the suggested minimum and the spec
        // apply.
        val measuredWidth = (width + buttonWidthSpace + paddingRight).coerceAtLeast(suggestedMinimumWidth)
        val measuredHeight = (height + paddingBottom).coerceAtLeast(suggestedMinimumHeight)
        setMeasuredDimension(
            View.resolveSizeAndState(measuredWidth, widthMeasureSpec, childState),
            View.resolveSizeAndState(measuredHeight, heightMeasureSpec, childState shl 16)
        )

        // These are inner edges of the resolved size, which may differ from what was requested.
        val maxWidth = this.measuredWidth - paddingRight
        val maxHeight = this.measuredHeight - paddingBottom
        if (hasButton1) {
            anotherButtonLayoutParams.setRight(maxWidth)

            // A visible button is centred in its spare height like the others. With no spare
            // height it keeps the top from setInitialTop.
            parentBottomPadding = maxHeight - anotherButtonLayoutParams.bottom
            if (parentBottomPadding > 0) {
                anotherButtonLayoutParams.setTop(paddingTop + parentBottomPadding / 2)
            }
        }

        // Centres each child in its spare height. With maxHeight 48 and bottom 32, setTop receives
        // paddingTop + 8.
        parentBottomPadding = maxHeight - iconLayoutParams.bottom
        if (parentBottomPadding > 0) {
            iconLayoutParams.setTop(paddingTop + parentBottomPadding / 2)
        }

        parentBottomPadding = maxHeight - titleLayoutParams.bottom

        if (parentBottomPadding > 0) {
            titleLayoutParams.setTop(paddingTop + parentBottomPadding / 2)
        }
    }

}
