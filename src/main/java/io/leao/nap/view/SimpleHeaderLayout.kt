/*
 * Stacks a header view over a content view and keeps the header following the content's scroll
 * offset. Header and content are picked out by the ids given in XML as children are added. When
 * the content is an OffsetRecyclerView, this layout registers as its offset listener. Measuring
 * pads the content's top by the header's height plus the list's maximum offset. Every offset
 * change and every layout pass sets the header's position relative to its laid-out top.
 */
package io.leao.nap.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.compat.TextUtilsKt.setPaddingTop
import app.overscroll.OffsetListener
import app.overscroll.OffsetRecyclerView
import app.di.StyleableIds
import app.widget.OrderBaseViewGroup
import app.widget.OrderBaseViewGroupLayoutParams
import kotlin.math.max

class SimpleHeaderLayout(
    context: Context,
    attrs: AttributeSet?,
) : OrderBaseViewGroup(context, attrs, 0), OffsetListener {

    /**
     * Index 1 holds the header id and index 0 the content id; each stays zero if its attribute is
     * absent.
     */
    private var headerViewId = 0

    private var contentViewId = 0

    lateinit var headerView: View

    lateinit var contentView: View

    private var contentPaddingTop = 0

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.simpleHeaderLayout, 0, 0)
            try {
                headerViewId = a.getResourceId(1, headerViewId)
                contentViewId = a.getResourceId(0, contentViewId)
            } finally {
                a.recycle()
            }
        }
    }

    private fun setContentPaddingTop(paddingTop: Int) {
        // Unchanged values are skipped, so repeated measures with the same header height leave the
        // content's padding alone.
        if (this.contentPaddingTop != paddingTop) {
            this.contentPaddingTop = paddingTop
            setPaddingTop(this.contentView, paddingTop)
        }
    }

    override fun onOffsetChanged(recyclerView: OffsetRecyclerView, offset: Int) {
        offsetHeaderView(offset)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)

        val clChild = child

        val id = clChild.id
        when (id) {
            headerViewId -> {
                this.headerView = clChild
            }

            contentViewId -> {
                this.contentView = clChild

                if (clChild is OffsetRecyclerView) {
                    // The listener set is created on demand; being a set, it keeps a single entry
                    // even if this layout is added twice.
                    if (clChild.listeners == null) {
                        clChild.listeners = HashSet<OffsetListener>()
                    }
                    clChild.listeners?.add(this)
                }
            }
        }
    }

    /**
     * Unregisters from the content list so a removed OffsetRecyclerView no longer moves this
     * header.
     */
    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)

        val clChild = child

        if (clChild == contentView) {
            if (clChild is OffsetRecyclerView) {
                clChild.listeners?.remove(this)
            }
        }
    }

    override fun measureChildren(
        children: ArrayList<View>,
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val contentLeft = paddingLeft
        val contentTop = paddingTop
        val contentRight = paddingRight
        val contentBottom = paddingBottom

        var width = contentLeft
        var height = contentTop
        var childState = 0
        // Every child is placed at the same padded origin, so the measured size is the largest
        // outer right and bottom among them plus the trailing padding.
        for (child in children) {
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            childState = combineMeasuredStates(childState, child.measuredState)

            val lp = child.layoutParams as OrderBaseViewGroupLayoutParams
            lp.placeAt(child, paddingLeft, paddingTop)

            width = max(width, lp.outerRight)
            height = max(height, lp.outerBottom)
        }

        width = max(width + contentRight, suggestedMinimumWidth)
        height = max(height + contentBottom, suggestedMinimumHeight)

        setMeasuredDimension(
            resolveSizeAndState(width, widthMeasureSpec, childState),
            resolveSizeAndState(height, heightMeasureSpec, childState shl MEASURED_HEIGHT_STATE_SHIFT)
        )
    }

    fun offsetHeaderView(offset: Int) {
        val headerView = this.headerView

        val lp = headerView.layoutParams as OrderBaseViewGroupLayoutParams
        // Sets the header's top to its laid-out top plus offset rather than adding to the current
        // shift. With lp.top 0, a current top of -20 and offset -30, it moves by -10 and ends at
        // -30.
        headerView.offsetTopAndBottom(lp.top - headerView.top + offset)
    }

    override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int,
    ) {
        // The content is padded so that it starts below the header
        if (child == contentView) {
            // The header's outerBottom comes from its last placement. With outerBottom 56 and
            // maxOffset 40, the content gets a top padding of 96.
            val lpHeaderView =
                this.headerView.layoutParams as OrderBaseViewGroupLayoutParams
            val offset = if (child is OffsetRecyclerView) {
                child.maxOffset
            } else {
                0
            }

            setContentPaddingTop(lpHeaderView.outerBottom + offset)
        }

        super.measureChildWithMargins(
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The base layout returns the header to its placed position, so the current offset is
        // reapplied afterwards.
        super.onLayout(changed, left, top, right, bottom)

        val content = this.contentView
        val offset = if (content is OffsetRecyclerView) {
            content.offset
        } else {
            0
        }

        offsetHeaderView(offset)
    }
}
