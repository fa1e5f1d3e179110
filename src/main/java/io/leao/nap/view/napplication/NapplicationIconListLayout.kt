/*
 * Lays out a row of square icons, one per episode in napplications, followed by a summary text
 * view, and shows the text alone when the list is empty. The napplications setter updates the
 * count and text, then onMeasure works out how many icons fit, adds or recycles icon children
 * through adjustChildCount, and loads each icon. Child ImageViews come from, and go back to, the
 * optional IconImageViewPool. The text view must be child 0 at inflation. It is captured in
 * onFinishInflate, before any count change.
 */
package io.leao.nap.view.napplication

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.episodes.Episode
import app.notify.util.NotificationIcons
import app.compat.ImageLoadingKt.clearImage as recycleImageView
import app.helpers2.AppUtils.roundFloatToInt
import app.pool.IconImageViewPool
import app.di.StyleableIds as Styleables
import app.drawable.ScaleSpec
import app.widget.BaseViewGroup
import app.widget.BaseViewGroupLayoutParams
import kotlin.math.max

class NapplicationIconListLayout(
    context: Context,
    attrs: AttributeSet?,
) : BaseViewGroup(context, attrs, 0) {

    /**
     * Side in pixels of every square icon slot and of default child layout params; like the other
     * setters, it requests layout only when attached and no layout is already pending.
     */
    var iconSize = 0
        set(value) {
            if (field != value) {
                field = value
                if (isAttachedToWindow && !isLayoutRequested) requestLayout()
            }
        }
    /**
     * Rounded float value of the same styled attribute as iconSize; its only use is as the size
     * argument to NotificationIcons.loadIcon.
     */
    private var iconSizeDp = 0
    /**
     * Gap after each icon; it is counted between icons and also after the last icon when the text
     * follows them.
     */
    var iconMargin = 0
        set(value) {
            if (field != value) {
                field = value
                if (isAttachedToWindow && !isLayoutRequested) requestLayout()
            }
        }

    /**
     * Child 0 after inflation; adjustChildCount inserts icons at indexes before it, so it always
     * ends up as the last child.
     */
    lateinit var text1TextView: TextView
    /**
     * Equals the list size once a list has been set; -1 right after init, so even an empty first
     * list takes the empty-text path.
     */
    private var napplicationCount = 0
    /**
     * Shared pool; its views list is only touched while holding the pool's monitor.
     */
    var iconImageViewPool: IconImageViewPool? = null
    /**
     * Its width and height are used as icon alpha values, not dimensions.
     */
    var napplicationListSettings: ScaleSpec? = null

    /**
     * Every assignment, even of an equal list, re-runs the count update and can request layout, so
     * icon contents refresh on the next measure.
     */
    var napplications: List<Episode>? = null
        set(value) {
            field = value
            setNapplicationCount(value?.size ?: 0)
            if (isAttachedToWindow && !isLayoutRequested) requestLayout()
        }

    @JvmField var emptyTextResId = 2131886505
    @JvmField var pluralTextResId = 2131886505

    init {
        if (attrs != null) {
            // Attributes are read by index within the styleable array; each falls back to the
            // current field value or the given resource id.
            val a = context.obtainStyledAttributes(
                attrs, Styleables.NapplicationIconListLayout, 0, 0)
            try {
                iconSize = a.getDimensionPixelSize(3, iconSize)
                setIconSizeDp(roundFloatToInt(a.getDimension(3, iconSizeDp.toFloat())))
                iconMargin = a.getDimensionPixelSize(2, iconMargin)

                emptyTextResId = a.getResourceId(0, 2131886505)
                pluralTextResId = a.getResourceId(1, 2131886505)
            } finally {
                a.recycle()
            }
        }

        // Makes the next count update always apply
        napplicationCount = -1
    }

    private fun setIconSizeDp(iconSizeDp: Int) {
        if (this.iconSizeDp != iconSizeDp) {
            this.iconSizeDp = iconSizeDp
            if (isAttachedToWindow && !isLayoutRequested) requestLayout()
        }
    }

    /**
     * Acts only on a real change. Zero removes every icon at once and shows the text with the
     * empty resource; any other count only swaps in the plural text, leaving visibility and the
     * icon count to onMeasure.
     */
    private fun setNapplicationCount(count: Int) {
        if (napplicationCount != count) {
            napplicationCount = count
            if (count == 0) {
                adjustChildCount(0, isInLayout)
                text1TextView.visibility = VISIBLE
                text1TextView.text = context.getString(emptyTextResId, count)
            } else {
                text1TextView.text = context.getString(pluralTextResId, count)
            }
        }
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return newDefaultLayoutParams()
    }

    /**
     * Square iconSize params, also used by addView when an icon has none of its own.
     */
    override fun newDefaultLayoutParams(): BaseViewGroupLayoutParams {
        return BaseViewGroupLayoutParams(iconSize, iconSize)
    }

    /**
     * total excludes the text view, so it is the current icon count; icon i sits at child index i
     * and slot i.
     */
    fun adjustChildCount(count: Int, inLayout: Boolean) {
        val total = childCount - 1
        if (total == count) return

        if (total < count) {
            // Add more views
            var index = total
            while (true) {
                // Reuses the first pooled view if there is one, otherwise creates a fresh
                // ImageView.
                val v = iconImageViewPool?.let { pool ->
                    synchronized(pool) {
                        val first = pool.views.firstOrNull()
                        first?.also { pool.views.remove(it) }
                    }
                } ?: ImageView(context)

                // During measure or layout the in-layout variant must be used, so that adding a
                // child does not request another layout pass.
                if (inLayout) {
                    addViewInLayout(v, index, v.layoutParams ?: newDefaultLayoutParams(), inLayout)
                } else {
                    addView(v, index)
                }

                val layoutParams = v.layoutParams as BaseViewGroupLayoutParams
                // Example: paddingLeft 8, iconSize 24, iconMargin 4, index 2 gives left 8 + 2 * 28
                // = 64.
                val left = paddingLeft + index * (iconSize + iconMargin)
                val top = paddingTop

                layoutParams.childWidth = iconSize
                layoutParams.childHeight = iconSize
                layoutParams.originX = left
                layoutParams.left = left + layoutParams.leftMargin
                layoutParams.right = layoutParams.left + iconSize
                layoutParams.outerRight = layoutParams.right + layoutParams.rightMargin
                layoutParams.setTop(top)

                index++
                if (index >= count) break
            }
        } else {
            // Removing some existing views
            var v = total
            // Removes from the last icon backwards. Example: total 5, count 2 recycles indexes 4,
            // 3 and 2, stopping once v reaches 2.
            while (true) {
                recycleChildAt(--v, inLayout)

                if (count >= v) break
            }
        }
    }

    /**
     * A child that is not an ImageView, such as the text view, is left in place. Removed icons
     * have their tag and image cleared before they return to the pool.
     */
    fun recycleChildAt(index: Int, inLayout: Boolean) {
        val child = getChildAt(index) as? ImageView ?: return
        if (inLayout) removeViewsInLayout(index, 1)
        else removeViewAt(index)
        child.tag = null
        recycleImageView(context, child)
        
        iconImageViewPool?.let { pool ->
            synchronized(pool) {
                pool.views.add(child)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        text1TextView = getChildAt(0) as TextView
    }

    /**
     * Empty or null list: only the text is measured and placed. Otherwise it sizes for all icons
     * in one row and falls back to icons plus text when that row is too wide.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val napplications_ = napplications
        if (napplications_ == null || napplications_.isEmpty()) {
            setNapplicationCount(0)
            val text1LayoutParams = text1TextView.layoutParams as BaseViewGroupLayoutParams
            val minWidth = paddingLeft
            val minHeight = paddingTop
            val minRight = paddingRight
            val minBottom = paddingBottom

            measureChildWithMargins(text1TextView, widthMeasureSpec, 0, heightMeasureSpec, 0)

            var childState = 0

            childState = combineMeasuredStates(
                childState, text1TextView.measuredState)

            text1LayoutParams.layoutChild(text1TextView, minWidth, minHeight)

            val allWidth = text1LayoutParams.outerRight + minRight
            val allHeight = text1LayoutParams.outerHeight + minBottom

            setMeasuredDimension(
                resolveSizeAndState(max(allWidth, suggestedMinimumWidth), widthMeasureSpec, childState),
                resolveSizeAndState(max(allHeight, suggestedMinimumHeight), heightMeasureSpec, childState shl MEASURED_HEIGHT_STATE_SHIFT)
            )
        } else {
            val text1LayoutParams = text1TextView.layoutParams as BaseViewGroupLayoutParams
            val minWidth = paddingLeft
            val minHeight = paddingTop
            val minRight = paddingRight
            val minBottom = paddingBottom

            // UNSPECIFIED with no size counts as unlimited width, so every icon fits and the text
            // is hidden.
            val selfSpecSize = MeasureSpec.getSize(widthMeasureSpec)
            val selfSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            var calculatedSelfSpecSize = selfSpecSize
            if (selfSpecMode == MeasureSpec.UNSPECIFIED && selfSpecSize <= 0) calculatedSelfSpecSize = Int.MAX_VALUE

            var napplicationTotalCount = napplicationCount
            // Example: no padding, iconSize 24, margin 4, five items gives 5 * 24 + 4 * 4 = 136.
            var allWidth = minWidth + iconSize * napplicationTotalCount + (if(1 < napplicationTotalCount) iconMargin * (napplicationTotalCount - 1) else 0) + minRight
            var allHeight = minHeight + iconSize + minBottom
            var childState = 0

            if(allWidth <= calculatedSelfSpecSize) text1TextView.visibility = GONE
            else {
                // Under AT_MOST, not showing every icon is reported as MEASURED_STATE_TOO_SMALL.
                val text1TextViewState =
                    if (selfSpecMode == MeasureSpec.AT_MOST) combineMeasuredStates(
                        0,
                        View.MEASURED_STATE_TOO_SMALL
                    ) else 0
                measureChildWithMargins(text1TextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
                childState = combineMeasuredStates(
                    text1TextViewState, text1TextView.measuredState)

                // Number of icons that fit next to the text
                val iconMaxCount = (calculatedSelfSpecSize - minWidth - minRight - text1TextView.measuredWidth) / (iconSize + iconMargin)
                // Example: available 100, no padding, text 40 wide, slots of 28 gives 60 / 28 = 2
                // icons, and the text is laid out at x 56.
                napplicationTotalCount = iconMaxCount
                text1LayoutParams.layoutChild(text1TextView, minWidth + (iconSize + iconMargin) * iconMaxCount, minHeight)

                allWidth = text1LayoutParams.outerRight + minRight
                allHeight = max(allHeight, text1LayoutParams.outerHeight + minBottom)
                text1TextView.visibility = VISIBLE
            }

            // Runs inside measure, hence the in-layout add and remove calls.
            adjustChildCount(napplicationTotalCount, true)

            setMeasuredDimension(
                resolveSizeAndState(max(allWidth, suggestedMinimumWidth), widthMeasureSpec, childState),
                resolveSizeAndState(max(allHeight, suggestedMinimumHeight), heightMeasureSpec, childState shl MEASURED_HEIGHT_STATE_SHIFT)
            )

            val measuredHeight = measuredHeight
            // Centres icons vertically: measured height 40 with iconSize 24 gives 8.
            val topCorrection = (measuredHeight - iconSize) / 2

            for (i in 0..<napplicationTotalCount) {
                val child = getChildAt(i) as? ImageView ?: continue
                val layoutParams = child.layoutParams as? BaseViewGroupLayoutParams ?: continue

                val napplication = napplications_[i]
                // Without settings or a width, alpha is 1. Unplayed uses width, played and starred
                // uses height, and any other item uses 1.
                val alpha = napplicationListSettings?.width?.let { alpha1 ->
                    when {
                        !napplication.isPlayed -> alpha1
                        napplication.isStarred -> napplicationListSettings!!.height
                        else -> 1f
                    }
                } ?: 1f
                // Combines title, summary, guid and alpha so the icon reloads only when one of
                // them changes.
                val tagHash = "${napplication.title}${napplication.summary}${napplication.guid}$alpha"

                if(child.tag != tagHash) {
                    child.tag = tagHash
                    NotificationIcons.loadIcon(napplication, context, child, iconSizeDp)
                    child.alpha = alpha
                }

                // Applies only the difference from the current top offset, so repeated measures do
                // not stack shifts.
                val topMove = topCorrection - layoutParams.topOffset
                if(topMove != 0) layoutParams.applyTopOffset(topMove)
            }

            // Centres the text in the space left above the bottom padding by moving it down half
            // the spare height.
            val topMove = measuredHeight - minBottom - text1LayoutParams.outerHeight
            if(topMove > 0) text1LayoutParams.applyTopOffset(topMove / 2)
        }
    }
}
