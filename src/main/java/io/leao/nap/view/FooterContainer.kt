/*
 * Lays out a content view with a footer below it, taking both from its children by the ids in
 * contentId and footerId as they are added. When contentScrollable is on, a shadow drawable is
 * drawn in a gap of footerSpacing pixels between the content and the footer. In that state
 * updateElevation lifts either the footer or the whole container and moves the background to
 * whichever view is lifted. The contentScrollable setter keeps the gap, the shadow's callback and
 * the elevation in step and requests a new layout, after which onMeasure places the children and
 * the shadow bounds. onMeasure throws until a child with footerId has been added.
 */
package io.leao.nap.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.compat.TextUtilsKt.minContentHeight
import io.leao.nap.R
import androidx.core.content.ContextCompat
import app.widget.BaseViewGroup
import app.widget.BaseViewGroupLayoutParams

class FooterContainer : BaseViewGroup {

    // Fields, because AppUtilsKt builds a container from code and sets them directly.
    @JvmField var contentId: Int = 0
    private var contentView: View? = null
    @JvmField var footerId: Int = 0
    private var footerView: View? = null
    private var footerBackgroundResId: Int = 0
    private var footerElevation = 0f
    /**
     * Last shadow position, with x as the right edge and y as the top, kept so setBounds runs only
     * when one of them changes.
     */
    private var shadowBounds: Point? = null

    var contentScrollable: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                updateElevation()
                val shadow = shadowDrawable
                if (shadow != null) {
                    if (value) {
                        // The gap below the content is as tall as the shadow, so turning scrolling
                        // on pushes the footer down by the shadow's intrinsic height.
                        footerSpacing = shadow.intrinsicHeight
                        // The callback is set only while the shadow is shown, matching
                        // verifyDrawable, so the shadow's invalidations reach this view only then.
                        shadow.callback = this
                    } else {
                        footerSpacing = 0
                        shadow.callback = null
                    }
                }
                // A request made while a layout pass is running is posted, so it runs after that
                // pass ends.
                if (isInLayout) {
                    post { requestLayout() }
                } else {
                    requestLayout()
                }
            }
        }
    private var shadowDrawable: Drawable? = null
    private var footerSpacing = 0

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.footerContainerStyle) {
        setWillNotDraw(false)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.FooterContainer, R.attr.footerContainerStyle, 0)
            try {
                contentId = a.getResourceId(0, contentId)
                footerId = a.getResourceId(1, footerId)
                readStyleAttributes(a)
            } finally {
                a.recycle()
            }
        }
    }

    fun readStyleAttributes(a: TypedArray) {
        if (a.getBoolean(6, false)) {
            footerElevation = a.getDimensionPixelOffset(3, footerElevation.toInt()).toFloat()
        }
        if (a.getBoolean(5, false)) {
            shadowDrawable = a.getDrawable(2)
        }
        footerBackgroundResId = a.getResourceId(4, footerBackgroundResId)
        // Must stay after the shadow and elevation reads, because the contentScrollable setter
        // uses shadowDrawable to size footerSpacing and attach the callback, and it also calls
        // updateElevation.
        contentScrollable = a.getBoolean(7, contentScrollable)
    }

    /**
     * Adds the shadow gap to the first positive minimum, trying the superclass's first and then
     * minContentHeight. For example, 0 from super and 48 from minContentHeight with a 6px gap
     * gives 54, and the result is 0 when both are non-positive.
     */
    override fun getMinimumHeight(): Int {
        var h = super.getMinimumHeight()
        if (h <= 0) {
            h = minContentHeight(this)
        }
        return if (h > 0) h + footerSpacing else 0
    }

    /**
     * Does nothing until footerElevation is non-zero and the footer child exists. Both elevations
     * are reset first, so turning scrolling off leaves neither view lifted. With no content view
     * the container itself is lifted and takes the footer's background; otherwise the footer is
     * lifted and takes the container's.
     */
    private fun updateElevation() {
        if (footerElevation == 0f) {
            return
        }
        val vFooter = footerView ?: return
        elevation = 0f
        vFooter.elevation = 0f
        if (contentScrollable) {
            if (contentView == null) {
                elevation = footerElevation
                transferBackground(this, vFooter)
            } else {
                vFooter.elevation = footerElevation
                transferBackground(vFooter, this)
            }
        }
    }

    /**
     * Gives o a background only if it has none. It moves n's background over and clears n's, or
     * else falls back to the color resource in footerBackgroundResId; with neither, o stays
     * without one.
     */
    private fun transferBackground(o: View, n: View?) {
        if (o.background != null) {
            return
        }
        val n1 = n?.background
        if (n1 != null) {
            o.background = n1
            n?.background = null
        } else if (footerBackgroundResId != 0) {
            o.setBackgroundColor(ContextCompat.getColor(context, footerBackgroundResId))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shadow is drawn only while scrolling, the same condition under which footerSpacing
        // reserves room for it.
        if (contentScrollable) {
            shadowDrawable?.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val vFooter = footerView ?: throw IllegalStateException("Footer view with id $footerId was not found.")
        val vContent = contentView
        var measuredState = 0
        var height = 0
        var width = 0
        val lpFooter = vFooter.layoutParams as BaseViewGroupLayoutParams
        val lpContent = vContent?.layoutParams as? BaseViewGroupLayoutParams

        val shadowHeight = footerSpacing
        // The footer is measured first against the full size. Its height plus the shadow gap is
        // then passed as used height when measuring the content, so the content gets only what is
        // left.
        measureChildWithMargins(vFooter, widthMeasureSpec, 0, heightMeasureSpec, 0)
        measuredState = View.combineMeasuredStates(measuredState, vFooter.measuredState)
        height += vFooter.measuredHeight + shadowHeight

        if (lpContent != null) {
            val vC = vContent!!
            measureChildWithMargins(vC, widthMeasureSpec, 0, heightMeasureSpec, height)
            measuredState = View.combineMeasuredStates(measuredState, vC.measuredState)
        }

        val pl = paddingLeft
        val pt = paddingTop
        val pr = paddingRight
        val pb = paddingBottom
        var x = pl
        var y = pt

        // The footer goes below the content, or at the top padding when there is no content.
        if (lpContent != null) {
            lpContent.place(vContent!!, x, y)
            width = lpContent.placedWidth
            y = lpContent.placedHeight
        } else {
            width = x
        }

        // The footer starts footerSpacing below the content's bottom. For example, content ending
        // at y 208 with a 6px gap puts the footer top at 214, and the band from 208 to 214 is
        // where the shadow bounds go below.
        lpFooter.place(vFooter, x, this.footerSpacing + y)
        width = Math.max(width, lpFooter.placedWidth)
        // height is replaced here, not extended: it becomes the footer's bottom, which already
        // lies below the content.
        height = Math.max(y, lpFooter.placedHeight)

        width += pr
        height += pb

        width = Math.max(width, this.suggestedMinimumWidth)
        height = Math.max(height, this.suggestedMinimumHeight)

        setMeasuredDimension(
                View.resolveSizeAndState(width, widthMeasureSpec, measuredState),
                View.resolveSizeAndState(height, heightMeasureSpec, measuredState shl View.MEASURED_HEIGHT_STATE_SHIFT))

        // The bounds span the full measured width, from the content's bottom y down by the shadow
        // height. The first pass creates shadowBounds; later passes reset the bounds only when the
        // width or y has moved.
        if (contentScrollable) {
            val shadow = shadowDrawable
            if (shadow != null) {
                val toX = measuredWidth
                val toY = y
                var sb = shadowBounds
                when {
                    sb == null -> {
                        sb = Point(toX, toY)
                        shadowBounds = sb
                        shadow.setBounds(0, sb.y, sb.x, sb.y + shadowHeight)
                    }
                    sb.x != toX || sb.y != toY -> {
                        sb.x = toX
                        sb.y = toY
                        shadow.setBounds(0, toY, toX, toY + shadowHeight)
                    }
                }
            }
        }
    }

    /**
     * Children are bound by id as they are added, so contentId and footerId must be set before the
     * children arrive. A later child with the same id replaces the earlier reference. Elevation is
     * re-applied each time because it depends on which of the two views is present.
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        when (child.id) {
            footerId -> {
                footerView = child
                updateElevation()
            }
            contentId -> {
                contentView = child
                updateElevation()
            }
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // The shadow counts as this view's drawable only while scrolling, the same period during
        // which its callback points here.
        return super.verifyDrawable(who) || (contentScrollable && who == shadowDrawable)
    }
}
