/*
 * Lays out one list item by hand: a row of one or two save-info labels (bookmark quota and snooze
 * time), then a row with the app icon, app name, optional count and elapsed timestamp, then an
 * optional text view below. Child views are bound by index in onFinishInflate, and setters such as
 * app, count and bookmarkQuota push values into them. onMeasure both measures the children and
 * places them through their BaseViewGroupLayoutParams, so no separate layout pass is needed. It
 * also positions three small drawn overlays (feed, snooze, canceled), which onDraw paints and
 * drawableStateChanged keeps in step with the view's state.
 */
package io.leao.nap.view.item

import accentcolor.AccentColorBase
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.accent.AccentColorable
import androidx.appcompat.widget.AppCompatTextView as ItemChildView
import app.compat.AppUtilsKt.getSecondaryTextColor
import app.compat.TextUtilsKt.getTextCenterY
import app.compat.AppUtilsKt.scaleByDensity
import app.component.AppComponentFinder
import app.itemview.AccentOverlay
import app.itemview.ItemOverlay
import app.itemview.ItemResourceLoader
import app.lazy.LazyHolder
import app.style.ItemStyleCache
import app.helpers2.AppUtils.loadVectorDrawable
import io.leao.nap.R
import app.widget.BaseViewGroupLayoutParams
import io.leao.nap.view.ElapsedDateTimeTextView
import io.leao.nap.view.underline.UnderlineDateTimeTextView
import io.leao.nap.view.underline.UnderlineTextView
import kotlin.math.max

/**
 * T is the type of the optional seventh child. Measuring and placing it works only through its
 * layout params, so T only changes the declared type of textTextView.
 */
open class ItemBaseLayout<T : TextView>(
    context: Context,
    attrs: AttributeSet?
) : AccentColorBase(context, attrs, 0) {

    /**
     * The first instance to read bookmarkQuotaStrings fills this cache, and every instance after
     * it reuses the same array instead of reading the resources again.
     */
    companion object {
        // Shared across instances once the quota strings have been loaded.
        @JvmField
        var quotaStrings: Array<String>? = null
    }

    /**
     * Comes from the app-wide component finder, so any cached drawable it holds is shared by every
     * layout that reaches the same holder.
     */
    protected val holder: LazyHolder = AppComponentFinder.getInstance(context).holder
    // The drawables and tints that ItemResourceLoader creates for this layout, on first use.
    @JvmField
    val styleCache = ItemStyleCache()
    /**
     * These children are bound in onFinishInflate by child index. Any setter or measure pass that
     * touches them before inflation finishes fails with an uninitialised lateinit error.
     */
    lateinit var bookmarkTextView: UnderlineTextView
    lateinit var snoozeTextView: UnderlineDateTimeTextView
    lateinit var appImageView: ImageView
    lateinit var appTextView: TextView
    lateinit var countTextView: TextView
    lateinit var timestampTextView: ElapsedDateTimeTextView
    /**
     * Stays null when the layout has fewer than seven children, because getChildAt returns null
     * for an index out of range. Every use below checks for that case.
     */
    var textTextView: T? = null

    /**
     * Read once at construction and exposed as inactiveTextColors.
     */
    private val colorStateList: ColorStateList = getSecondaryTextColor(context)
    /**
     * Horizontal gap placed between the first and second save-info labels. It counts only when the
     * first label is visible.
     */
    private val saveInfoGap: Int
    /**
     * Space added after the feed and snooze indicators in the app row.
     */
    private val indicatorGap: Int
    /**
     * Space kept between the canceled indicator and the timestamp.
     */
    private val snoozeIndicatorGap: Int
    private val feedIndicator: AccentOverlay
    private val snoozeIndicator: AccentOverlay
    private val canceledIndicator: ItemOverlay

    init {
        val displayMetrics = resources.displayMetrics

        // With no XML attributes, the three gaps take the same density-scaled defaults (8, 2 and
        // 4) that the styled branch uses as fallbacks.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.ItemBaseLayout,
                0,
                0
            )
            // Each gap is read by fixed index from the ItemBaseLayout styleable. The finally block
            // recycles the TypedArray even when a read throws.
            try {
                saveInfoGap = array.getDimensionPixelSize(
                    2,
                    scaleByDensity(8, displayMetrics.scaledDensity)
                )
                indicatorGap = array.getDimensionPixelSize(
                    1,
                    scaleByDensity(2, displayMetrics.scaledDensity)
                )
                snoozeIndicatorGap = array.getDimensionPixelSize(
                    3,
                    scaleByDensity(4, displayMetrics.scaledDensity)
                )
            } finally {
                array.recycle()
            }
        } else {
            saveInfoGap = scaleByDensity(8, displayMetrics.scaledDensity)
            indicatorGap = scaleByDensity(2, displayMetrics.scaledDensity)
            snoozeIndicatorGap = scaleByDensity(4, displayMetrics.scaledDensity)
        }

        // The feed and snooze overlays get their vector drawables through a loader lambda, and
        // setAccentColor later tints those drawables.
        feedIndicator = AccentOverlay(this) {
            loadVectorDrawable(context, R.drawable.ic_rss_feed_vec)
        }
        snoozeIndicator = AccentOverlay(this) {
            loadVectorDrawable(context, R.drawable.ic_access_alarms_vec)
        }
        // The canceled drawable is cached in the shared holder.
        if (holder.canceledDrawable as Drawable? == null) {
            holder.canceledDrawable = loadVectorDrawable(context, R.drawable.ic_warning_vec)
        }
        val canceledDrawable = holder.canceledDrawable as Drawable?
        canceledIndicator = ItemOverlay(
            this,
            canceledDrawable!!
        )
    }

    protected val lazyFeedIcon = lazy {
        ItemResourceLoader(
            this,
            context,
            R.array.image_view_item_is_feed
        )
    }
    protected val lazyCanceledIcon = lazy {
        ItemResourceLoader(
            this,
            context,
            R.array.image_view_item_is_canceled
        )
    }
    /**
     * Reads the shared companion array if it is set. Otherwise it loads the string array and
     * stores it there for other instances.
     */
    private val lazyQuotaStrings = lazy {
        quotaStrings ?: context.resources.getStringArray(R.array.textview_app_bookmark_quota)
            .also { quotaStrings = it }
    }
    private val lazySnoozeIcon =
        lazy { ItemResourceLoader(this, context, R.drawable.ic_access_alarms_vec) }
    private val lazyCountIcon =
        lazy { ItemResourceLoader(this, context, R.drawable.ic_filter_squares_vec) }

    private val bookmarkQuotaStrings: Array<String>
        get() = lazyQuotaStrings.value

    // The bookmark and snooze state as the list adapter last applied it, with the start icons
    // (pairs: [0] active, [1] inactive) and text colours it picks from.
    @JvmField var bookmarked: Boolean = false
    @JvmField var snoozed: Boolean = false
    @JvmField val inactiveTextColors: ColorStateList = colorStateList
    /**
     * Each of these wraps a loader that takes a different integer argument (0 to 3).
     */
    @JvmField val bookmarkDrawables: Lazy<Any?> = lazy(ItemResourceLoader(this, context, 0))
    @JvmField val bookmarkTextColors: Lazy<Any?> = lazy(ItemResourceLoader(this, context, 1))
    @JvmField val snoozeDrawables: Lazy<Any?> = lazy(ItemResourceLoader(this, context, 2))
    @JvmField val snoozeTextColors: Lazy<Any?> = lazy(ItemResourceLoader(this, context, 3))

    private lateinit var saveInfo1TextView: ItemChildView
    private lateinit var saveInfo2TextView: ItemChildView

    /**
     * Like the setters below, this returns early when the value is unchanged, so rebinding the
     * same data does no view work.
     */
    var app: String? = null
        set(value) {
            if (field != value) {
                field = value
                appTextView.text = value
            }
        }
    /**
     * Null hides the count view with GONE, which also makes onMeasure skip measuring and placing
     * it. Any number shows it through a formatted string, so 0 still shows a count.
     */
    var count: Int? = null
        set(value) {
            if (field != value) {
                field = value
                if (value != null) {
                    countTextView.text = context.getString(R.string.textview_app_count, value)
                    countTextView.visibility = View.VISIBLE
                } else {
                    countTextView.visibility = View.GONE
                }
            }
        }

    protected var dirty: Boolean = false
    protected var hasPendingUpdate = false

    /**
     * Forwards the post time to the timestamp view, which formats it as elapsed time.
     */
    var postTime: Long = 0
        set(value) {
            if (field != value) {
                field = value
                timestampTextView.setDateTime(value)
            }
        }

    /**
     * 0 hides the bookmark label, 1 shows the first quota string, and every other value shows the
     * second. For example, 5 or -1 both display bookmarkQuotaStrings[1].
     */
    var bookmarkQuota: Int = 0
        set(value) {
            if (field != value) {
                field = value
                when (value) {
                    0 -> bookmarkTextView.visibility = View.GONE
                    1 -> bookmarkTextView.run {
                        visibility = View.VISIBLE
                        text = bookmarkQuotaStrings[0]
                    }
                    else -> bookmarkTextView.run {
                        visibility = View.VISIBLE
                        text = bookmarkQuotaStrings[1]
                    }
                }
            }
        }

    // 0 hides the snooze view, -1 shows it without a date.
    var snoozeEndTime: Long = 0
        set(value) {
            if (field != value) {
                field = value
                when (value) {
                    0L -> snoozeTextView.run {
                        visibility = View.GONE
                        setDateTime(0L)
                    }
                    -1L -> snoozeTextView.run {
                        visibility = View.VISIBLE
                        setDateTime(0L)
                    }
                    else -> snoozeTextView.run {
                        visibility = View.VISIBLE
                        setDateTime(value)
                    }
                }
            }
        }

    /**
     * Decides which label is placed first in the save-info row. The setter reads the lateinit
     * label views, so it may only change after inflation. Before that, onFinishInflate applies the
     * current value itself.
     */
    var showBookmarkFirst: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    saveInfo1TextView = bookmarkTextView
                    saveInfo2TextView = snoozeTextView
                } else {
                    saveInfo1TextView = snoozeTextView
                    saveInfo2TextView = bookmarkTextView
                }
            }
        }

    /**
     * Each indicator flag also recomputes whether the view draws at all. Passing the new value in
     * directly keeps the other two flags read from their overlays.
     */
    var showIsCanceledDrawable: Boolean
        get() = canceledIndicator.isVisible
        set(value) {
            canceledIndicator.isVisible = value
            updateWillNotDraw(showIsFeedDrawable, showIsSnoozeDrawable, value)
        }
    var showIsFeedDrawable: Boolean
        get() = feedIndicator.isVisible
        set(value) {
            feedIndicator.isVisible = value
            updateWillNotDraw(value, showIsSnoozeDrawable, showIsCanceledDrawable)
        }
    var showIsSnoozeDrawable: Boolean
        get() = snoozeIndicator.isVisible
        set(value) {
            snoozeIndicator.isVisible = value
            updateWillNotDraw(showIsFeedDrawable, value, showIsCanceledDrawable)
        }

    /**
     * A ViewGroup with willNotDraw set skips onDraw, so the overlays are only painted while at
     * least one is visible. setWillNotDraw is called only when the result changes.
     */
    fun updateWillNotDraw(
        showIsFeedDrawable: Boolean,
        showIsSnoozedDrawable: Boolean,
        showIsCanceledDrawable: Boolean
    ) {
        val willNotDraw =
            !showIsFeedDrawable
                    && !showIsSnoozedDrawable
                    && !showIsCanceledDrawable
        if (willNotDraw != willNotDraw()) {
            setWillNotDraw(willNotDraw)
        }
    }

    /**
     * True until the first measure pass. After that, the vertical offsets below are reused rather
     * than recomputed.
     */
    private var needsPositionUpdate: Boolean = true
    private var appImageTopOffset: Int = 0
    private var appTextTopOffset: Int = 0
    private var timestampTopOffset: Int = 0
    /**
     * Vertical shift from a row's top to the point where a centred overlay starts, based on the
     * app text's centre and the canceled overlay's height.
     */
    private var baselineOffset: Float = 0f

    /**
     * Forwards the new drawable state to each stateful overlay drawable. It redraws only if some
     * drawable reports a change and its overlay is visible, because hidden overlays are not
     * painted.
     */
    final override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        var shouldInvalidate = false

        feedIndicator.also {
            val d = it.drawable
            if (d != null && d.isStateful && d.setState(drawableState)) {
                shouldInvalidate = it.isVisible
            }
        }

        snoozeIndicator.also {
            val d = it.drawable
            if (d != null && d.isStateful && d.setState(drawableState)) {
                shouldInvalidate = shouldInvalidate || it.isVisible
            }
        }

        canceledIndicator.also {
            val d = it.drawable
            if (d != null && d.isStateful && d.setState(drawableState)) {
                shouldInvalidate = shouldInvalidate || it.isVisible
            }
        }

        if (shouldInvalidate) {
            invalidate()
        }
    }

    /**
     * The overlays are painted after the ViewGroup's own drawing, in feed, snooze, canceled order,
     * so a later one covers an earlier one where they overlap.
     */
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        feedIndicator.draw(canvas)
        snoozeIndicator.draw(canvas)
        canceledIndicator.draw(canvas)
    }

    /**
     * The child order in the inflated XML is fixed: bookmark, snooze, app icon, app name, count,
     * timestamp, then the optional text view. A different order fails the casts.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        bookmarkTextView = getChildAt(0) as UnderlineTextView
        snoozeTextView = getChildAt(1) as UnderlineDateTimeTextView
        appImageView = getChildAt(2) as ImageView
        appTextView = getChildAt(3) as TextView
        countTextView = getChildAt(4) as TextView
        timestampTextView = getChildAt(5) as ElapsedDateTimeTextView
        textTextView = getChildAt(6) as T?

        if (showBookmarkFirst) {
            saveInfo1TextView = bookmarkTextView
            saveInfo2TextView = snoozeTextView
        } else {
            saveInfo1TextView = snoozeTextView
            saveInfo2TextView = bookmarkTextView
        }
    }

    /**
     * Everything placed here uses left and top padding as the origin. The children's final
     * positions are set through placeAt during measuring, which is why the indicator offsets can
     * also be set at the end of this method.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val firstParams =
            saveInfo1TextView.layoutParams as BaseViewGroupLayoutParams
        val secondParams =
            saveInfo2TextView.layoutParams as BaseViewGroupLayoutParams
        val appImageViewParams =
            appImageView.layoutParams as BaseViewGroupLayoutParams
        val appTextViewParams =
            appTextView.layoutParams as BaseViewGroupLayoutParams
        val countTextViewParams =
            countTextView.layoutParams as BaseViewGroupLayoutParams
        val timestampTextViewParams =
            timestampTextView.layoutParams as BaseViewGroupLayoutParams
        val textTextViewParams =
            textTextView?.layoutParams as BaseViewGroupLayoutParams?
        val firstVisible = saveInfo1TextView.visibility != View.GONE
        var firstWidth = 0
        var firstGap = 0
        var childState = 0

        // The first label is measured with no width used. Its width plus the gap is then passed as
        // used width for the second label, so both share the row.
        if (firstVisible) {
            measureChildWithMargins(
                saveInfo1TextView,
                widthMeasureSpec,
                0,
                heightMeasureSpec,
                0
            )
            childState = saveInfo1TextView.measuredState
            firstWidth = saveInfo1TextView.measuredWidth + firstParams.leftMargin + firstParams.rightMargin
            firstGap = saveInfoGap
        }

        val secondVisible = saveInfo2TextView.visibility != View.GONE
        if (secondVisible) {
            measureChildWithMargins(
                saveInfo2TextView,
                widthMeasureSpec,
                firstWidth + firstGap,
                heightMeasureSpec,
                0
            )
            childState = combineMeasuredStates(childState, saveInfo2TextView.measuredState)
        }

        // Width reserved on the app row for the indicators.
        val showFeed = feedIndicator.isVisible
        var indicatorsWidth = if (showFeed) feedIndicator.width + indicatorGap else 0
        val showSnooze = snoozeIndicator.isVisible
        if (showSnooze) {
            indicatorsWidth += snoozeIndicator.width + indicatorGap
        }
        val showCanceled = canceledIndicator.isVisible
        if (showCanceled) {
            indicatorsWidth += canceledIndicator.width + snoozeIndicatorGap
        }

        measureChildWithMargins(
            appImageView,
            widthMeasureSpec,
            0,
            heightMeasureSpec,
            0
        )
        childState = combineMeasuredStates(childState, appImageView.measuredState)
        // The timestamp is measured before the count and app name, with only the indicator space
        // taken. The count then gets what the timestamp leaves, and the app name gets the rest, so
        // a long app name is the first to lose width.
        measureChildWithMargins(
            timestampTextView,
            widthMeasureSpec,
            indicatorsWidth,
            heightMeasureSpec,
            0
        )
        childState = combineMeasuredStates(childState, timestampTextView.measuredState)
        var rowWidthUsed =
            timestampTextView.measuredWidth + timestampTextViewParams.leftMargin + timestampTextViewParams.rightMargin + indicatorsWidth
        val hasCount = count != null
        if (hasCount) {
            measureChildWithMargins(
                countTextView,
                widthMeasureSpec,
                rowWidthUsed,
                heightMeasureSpec,
                0
            )
            rowWidthUsed += countTextView.measuredWidth + countTextViewParams.leftMargin + countTextViewParams.rightMargin
        }
        measureChildWithMargins(
            appTextView,
            widthMeasureSpec,
            rowWidthUsed,
            heightMeasureSpec,
            0
        )
        childState = combineMeasuredStates(childState, appTextView.measuredState)
        // The lower text view is measured with only the app name's left margin as used width, so
        // it can span the rest of the row below.
        if (textTextViewParams != null) {
            measureChildWithMargins(
                textTextView,
                widthMeasureSpec,
                appTextViewParams.leftMargin,
                heightMeasureSpec,
                0
            )
            childState = combineMeasuredStates(childState, textTextView!!.measuredState)
        }

        // Aligns the app icon, app name and timestamp on a shared vertical center.
        if (needsPositionUpdate) {
            val appImageViewLayoutParams = appImageView.layoutParams as BaseViewGroupLayoutParams
            val appTextViewLayoutParams = appTextView.layoutParams as BaseViewGroupLayoutParams
            val timestampTextViewLayoutParams = timestampTextView.layoutParams as BaseViewGroupLayoutParams
            val firstLineCenter =
                appImageViewLayoutParams.topMargin + appImageViewLayoutParams.height / 2f
            val appTextCenterY = getTextCenterY(appTextView)
            val secondLineCenter =
                appTextViewLayoutParams.topMargin + appTextCenterY
            val maxLineCenter = max(firstLineCenter, secondLineCenter)

            appImageTopOffset = (maxLineCenter - firstLineCenter).toInt()
            appTextTopOffset = (maxLineCenter - secondLineCenter).toInt()

            timestampTopOffset =
                (secondLineCenter - (getTextCenterY(timestampTextView) + timestampTextViewLayoutParams.topMargin) + appTextTopOffset).toInt()
            baselineOffset = appTextCenterY - canceledIndicator.height / 2f

            needsPositionUpdate = false
        }

        // The save-info row sits at the top. The code uses occupiedWidth and occupiedHeight as the
        // right and bottom edges reached so far, and saveInfoBottom becomes the top of the app
        // row.
        var saveInfoRight = paddingLeft
        var saveInfoBottom = paddingTop
        if (firstVisible) {
            firstParams.placeAt(
                saveInfo1TextView,
                paddingLeft,
                paddingTop
            )
            saveInfoRight =
                max(paddingLeft, firstParams.occupiedWidth)
            saveInfoBottom =
                max(paddingTop, firstParams.occupiedHeight)
        }
        if (secondVisible) {
            // Placed after the first label's edge plus the gap. If the first label is hidden, both
            // the edge and the gap fall back, to the left padding and to 0.
            secondParams.placeAt(
                saveInfo2TextView,
                saveInfoRight + firstGap,
                paddingTop
            )
            saveInfoRight =
                max(saveInfoRight, secondParams.occupiedWidth)
            saveInfoBottom =
                max(saveInfoBottom, secondParams.occupiedHeight)
        }

        appImageViewParams.placeAt(
            appImageView,
            paddingLeft,
            appImageTopOffset + saveInfoBottom
        )
        var contentRight = appImageViewParams.occupiedWidth
        var contentBottom = appImageViewParams.occupiedHeight

        appTextViewParams.placeAt(
            appTextView,
            paddingLeft,
            appTextTopOffset + saveInfoBottom
        )
        contentRight = max(contentRight, appTextViewParams.occupiedWidth)
        contentBottom =
            max(contentBottom, appTextViewParams.occupiedHeight)

        if (hasCount) {
            // The count starts where the icon and app name end, at the app text's vertical offset.
            countTextViewParams.placeAt(
                countTextView,
                contentRight,
                appTextTopOffset + saveInfoBottom
            )
            contentRight = max(contentRight, countTextViewParams.occupiedWidth)
            contentBottom =
                max(contentBottom, countTextViewParams.occupiedHeight)
        }

        // Placed after everything else in the row plus the reserved indicator width. This keeps a
        // visible gap where onMeasure later draws the feed and snooze indicators.
        timestampTextViewParams.placeAt(
            timestampTextView,
            contentRight + indicatorsWidth,
            timestampTopOffset + saveInfoBottom
        )
        contentRight = max(contentRight, timestampTextViewParams.occupiedWidth)
        contentBottom =
            max(contentBottom, timestampTextViewParams.occupiedHeight)
        if (textTextViewParams != null) {
            // Sits below the app name, aligned with its x position. Its top comes from the app
            // name's occupiedHeight, not from the taller icon or timestamp.
            textTextViewParams.placeAt(
                textTextView!!,
                appTextViewParams.x,
                appTextViewParams.occupiedHeight
            )
            contentRight = max(contentRight, textTextViewParams.occupiedWidth)
            contentBottom =
                max(contentBottom, textTextViewParams.occupiedHeight)
        }

        contentRight = max(saveInfoRight, contentRight)
        contentBottom = max(saveInfoBottom, contentBottom)

        // The child state for height is shifted into the height bits, so a child reporting "too
        // small" is raised for both dimensions.
        setMeasuredDimension(
            resolveSizeAndState(
                max(contentRight + paddingRight, suggestedMinimumWidth),
                widthMeasureSpec,
                childState
            ),
            resolveSizeAndState(
                max(contentBottom + paddingBottom, suggestedMinimumHeight),
                heightMeasureSpec,
                childState shl MEASURED_HEIGHT_STATE_SHIFT
            )
        )

        // Tells the timestamp how much width lies between its own edge and the right padding, once
        // the final measured width is known.
        timestampTextViewParams.setAvailableWidth(measuredWidth - paddingRight - timestampTextViewParams.occupiedWidth)

        // Feed and snooze indicators follow the count, or the app name when there is no count.
        val anchorParams = if (hasCount) {
            countTextViewParams
        } else {
            appTextViewParams
        }
        // Indicators are laid out left to right from the anchor's right edge. Each one adds
        // indicatorGap before itself.
        var currentX = anchorParams.right

        if (showFeed) {
            feedIndicator.offsetX = (currentX + indicatorGap).toFloat()
            feedIndicator.offsetY = anchorParams.y + baselineOffset
            currentX += feedIndicator.width + indicatorGap
        }

        // Unlike the feed indicator, the snooze indicator does not advance currentX. Nothing is
        // placed after it.
        if (showSnooze) {
            snoozeIndicator.offsetX = (currentX + indicatorGap).toFloat()
            snoozeIndicator.offsetY = anchorParams.y + baselineOffset
        }
        // The canceled indicator is aligned from the timestamp's left edge leftward, not from the
        // anchor, so it stays next to the timestamp.
        if (showCanceled) {
            canceledIndicator.offsetX =
                timestampTextViewParams.x - snoozeIndicatorGap - canceledIndicator.width.toFloat()
            canceledIndicator.offsetY = appTextViewParams.y + baselineOffset
        }
    }

    /**
     * Tints only the feed and snooze drawables. The canceled drawable may be shared through the
     * holder, and it keeps its own colours. The lower text view follows the accent only if it
     * implements AccentColorable.
     */
    override fun setAccentColor(accentColor: Int) {
        super.setAccentColor(accentColor)
        feedIndicator.drawable?.setTint(accentColor)
        snoozeIndicator.drawable?.setTint(accentColor)
        appTextView.setTextColor(accentColor)
        countTextView.setTextColor(accentColor)
        (textTextView as? AccentColorable)?.setAccentColor(accentColor)
    }

    /**
     * Lets an overlay drawable that asks to be redrawn, for example during an animation, be
     * accepted by this view. This holds only while that overlay is visible.
     */
    final override fun verifyDrawable(who: Drawable): Boolean {
        return (super.verifyDrawable(who)
                || (feedIndicator.isVisible && who === feedIndicator.drawable)
                || (snoozeIndicator.isVisible && who === snoozeIndicator.drawable)
                || (canceledIndicator.isVisible && who === canceledIndicator.drawable))
    }
}
