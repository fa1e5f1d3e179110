/*
 * Bar with a leading button, a title and a trailing button, all measured against the full width
 * and vertically centred. onFinishInflate binds the children by position and applies the icon and
 * title properties, which must be set beforehand to take effect. onMeasure sizes the bar from the
 * largest right and bottom of the three children. It then sets button2's right to the inner right
 * edge and centres each child in its spare height. Selection is mirrored into either button that
 * is a CompoundButton.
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

/**
 * 標題列佈局。
 * 子項（child view）順序：
 * - 第一個按鈕（為 ImageView 時顯示 button1IconRes）
 * - TextView（顯示標題文字）
 * - 第二個按鈕（靠右對齊，為 ImageView 時顯示 button2IconRes）
 */

abstract class TitleBarLayout(context: Context, attrs: AttributeSet?) : AccentColorViewBase(context, attrs) {

    lateinit var button1View: View

    /**
     * 0 leaves the inflated drawable as is. A button that is not an ImageView ignores this value.
     */
    @DrawableRes
    var button1IconRes: Int = 0

    lateinit var titleTextView: TextView

    var title: String? = null

    lateinit var button2View: View

    @DrawableRes
    var button2IconRes: Int = 0

    final override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        button1View.let { (it as? CompoundButton)?.isChecked = selected }
        button2View.let { (it as? CompoundButton)?.isChecked = selected }
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()

        button1View = getChildAt(0)
        // Only index 1 is cast, so either button may be any view type. Three children are expected
        // at these positions.
        titleTextView = getChildAt(1) as TextView
        button2View = getChildAt(2)

        val button1IconRes = button1IconRes
        if (button1IconRes != 0)
            (button1View as? ImageView)?.setImageResource(button1IconRes)
        title?.let { titleTextView.text = it }
        val button2IconRes = button2IconRes
        if (button2IconRes != 0)
            (button2View as? ImageView)?.setImageResource(button2IconRes)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val button1LayoutParams = button1View.layoutParams as BaseViewGroupLayoutParams
        val titleLayoutParams = titleTextView.layoutParams as BaseViewGroupLayoutParams
        val button2LayoutParams = button2View.layoutParams as BaseViewGroupLayoutParams

        // No width is reserved for any child, so the title is not narrowed by the buttons.
        measureChildWithMargins(button1View, widthMeasureSpec, 0, heightMeasureSpec, 0)
        var childState = View.combineMeasuredStates(0, button1View.measuredState)
        measureChildWithMargins(titleTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        childState = View.combineMeasuredStates(childState, titleTextView.measuredState)
        measureChildWithMargins(button2View, widthMeasureSpec, 0, heightMeasureSpec, 0)
        childState = View.combineMeasuredStates(childState, button2View.measuredState)

        val leftPadding = paddingLeft
        val topPadding = paddingTop
        val rightPadding = paddingRight
        val bottomPadding = paddingBottom

        // Content size is the largest right and bottom over the three children, not their sum. For
        // example, rights 48, 200 and 48 give 200.
        button1LayoutParams.measureView(button1View, leftPadding, topPadding)
        var childWidth = button1LayoutParams.right
        var childHeight = button1LayoutParams.bottom
        titleLayoutParams.measureView(titleTextView, leftPadding, topPadding)
        childWidth = Math.max(childWidth, titleLayoutParams.right)
        childHeight = Math.max(childHeight, titleLayoutParams.bottom)
        button2LayoutParams.measureView(button2View, leftPadding, topPadding)
        childWidth = Math.max(childWidth, button2LayoutParams.right)
        childHeight = Math.max(childHeight, button2LayoutParams.bottom)

        val measuredWidth = Math.max(childWidth + rightPadding, suggestedMinimumWidth)
        val measuredHeight = Math.max(childHeight + bottomPadding, suggestedMinimumHeight)
        setMeasuredDimension(
            View.resolveSizeAndState(measuredWidth, widthMeasureSpec, childState),
            View.resolveSizeAndState(measuredHeight, heightMeasureSpec, childState shl 16)
        )

        // These are inner edges of the resolved size, which may differ from the requested one.
        val maxWidth = this.measuredWidth - rightPadding
        val maxHeight = this.measuredHeight - bottomPadding

        // Only button2 is moved horizontally. button1 and the title keep the positions from
        // measureView.
        button2LayoutParams.setRight(maxWidth)
        run {
            // Each child gets half of its spare height. With maxHeight 56 and a child bottom of
            // 40, offsetY is 16 and setTop receives topPadding + 8. A child with no spare height
            // keeps its position.
            val offsetY = maxHeight - button1LayoutParams.bottom
            if (offsetY > 0)
                button1LayoutParams.setTop(topPadding + offsetY / 2)
        }
        run {
            val offsetY = maxHeight - titleLayoutParams.bottom
            if (offsetY > 0)
                titleLayoutParams.setTop(topPadding + offsetY / 2)
        }
        run {
            val offsetY = maxHeight - button2LayoutParams.bottom
            if (offsetY > 0)
                button2LayoutParams.setTop(topPadding + offsetY / 2)
        }
    }
}
