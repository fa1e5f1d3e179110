/*
 * Lays out a card-like view group: a title with a timestamp text and an optional icon beside it, a
 * body below, and a row of up to two save-info labels (bookmark and snooze) whose order is
 * switchable. Property setters push state into the child views only when the value actually
 * changes. onFinishInflate binds the children by index and must run before any setter that touches
 * them. onMeasure measures the children, computes vertical offsets once so the timestamp row lines
 * up with the title text, positions each child through its layout params, and then adjusts the
 * timestamp and icon horizontally using the final measured width.
 */
package io.leao.nap.view.sbna

import accentcolor.AccentColorViewBase
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import app.compat.AppUtilsKt.getSecondaryTextColor
import app.compat.TextUtilsKt.getTextCenterY
import app.compat.AppUtilsKt.scaleByDensity
import app.di.StyleableIds
import app.episodes.Episode
import app.episodes.Podcast
import ui.sidesheet.SideSheetHelper
import app.view3.LabelFormatter
import app.widget.BaseViewGroupLayoutParams
import io.leao.nap.view.DateTimeTextView
import io.leao.nap.view.ElapsedDateTimeTextView
import kotlin.math.max
import kotlin.math.roundToInt

class SbnaLayout(context: Context, attrs: AttributeSet?) : AccentColorViewBase(context, attrs),
    LabelFormatter {

    /**
     * Bound by child index in onFinishInflate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleTextView: TextView
    lateinit var bodyTextView: TextView
    lateinit var timestampImageView: ImageView
    lateinit var timestampTextView: ElapsedDateTimeTextView
    lateinit var bookmarkTextView: TextView
    lateinit var snoozeTextView: DateTimeTextView
    /**
     * Aliases for bookmarkTextView and snoozeTextView in display order; onMeasure works only
     * through these two.
     */
    lateinit var saveInfo1TextView: TextView
    lateinit var saveInfo2TextView: TextView

    /**
     * Skips the child update when the value is unchanged, so repeated binds with the same time do
     * not reset the timestamp view.
     */
    var postTime = 0L
        set(postTime) {
            if (field != postTime) {
                field = postTime
                timestampTextView.dateTime = postTime
            }
        }

    /**
     * Turning this on shows the icon and tints it and the timestamp with the accent color; if no
     * accent color is set yet, only visibility changes until setAccentColor runs.
     */
    var pendingIntentActive = false
        set(pendingIntentActive) {
            if (field != pendingIntentActive) {
                field = pendingIntentActive
                if (pendingIntentActive) {
                    timestampImageView.visibility = VISIBLE
                    // Set accent color when pending intent is active
                    accentColor?.let {
                        timestampImageView.imageTintList = ColorStateList.valueOf(it)
                        timestampTextView.setTextColor(it)
                    }
                } else {
                    // The icon's tint is left as is because the icon is hidden; only the timestamp
                    // text color is reset.
                    timestampImageView.visibility = GONE
                    // Restore the default text color
                    timestampTextView.setTextColor(defaultTextColor)
                }
            }
        }

    var bookmarked = false
        set(bookmarked) {
            if (field != bookmarked) {
                field = bookmarked
                bookmarkTextView.visibility = if (bookmarked) VISIBLE else GONE
            }
        }

    /**
     * Any value of zero or below hides the snooze label, e.g. 0L clears a snooze while 1L would
     * still show it.
     */
    var snoozeEndTime = 0L
        set(snoozeEndTime) {
            if (field != snoozeEndTime) {
                field = snoozeEndTime
                snoozeTextView.dateTime = snoozeEndTime
                snoozeTextView.visibility = if (0L < snoozeEndTime) VISIBLE else GONE
            }
        }

    /**
     * Reassigns the lateinit aliases, so it must only change after inflation; the default true
     * matches the order chosen in onFinishInflate.
     */
    var showBookmarkFirst = true
        set(showBookmarkFirst) {
            if (field != showBookmarkFirst) {
                field = showBookmarkFirst
                if (showBookmarkFirst) {
                    saveInfo1TextView = bookmarkTextView
                    saveInfo2TextView = snoozeTextView
                } else {
                    saveInfo1TextView = snoozeTextView
                    saveInfo2TextView = bookmarkTextView
                }
            }
        }

    /**
     * When true, the next onMeasure recomputes the three offsets below and clears the flag; set it
     * back to true to force a recompute.
     */
    var needsOffsetUpdate = true

    /**
     * Pixel offsets added to paddingTop: imageTopOffset moves the title, imageBottomOffset moves
     * the icon, textTopOffset moves the timestamp text.
     */
    var imageTopOffset = 0
    var imageBottomOffset = 0
    var textTopOffset = 0

    /**
     * Horizontal gap between the two save infos, read from styled attribute index 0 with
     * scaleByDensity(8, scaledDensity) as fallback; the typed array is recycled in finally even if
     * reading fails.
     */
    private val spacing: Int = resources.displayMetrics.run {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableIds.SbnaLayout, 0, 0).run {

                try {
                    getDimensionPixelSize(0,
                        scaleByDensity(8, scaledDensity))
                } finally {
                    recycle()
                }
            }

        } else {
            scaleByDensity(8, scaledDensity)
        }
    }

    /**
     * Captured once at construction and used to undo the accent tint on the timestamp.
     */
    private val defaultTextColor = getSecondaryTextColor(context)


    /**
     * The LabelFormatter methods all delegate to SideSheetHelper and add no logic here.
     */
    override fun getLabel(podcast: Podcast): String {
        return SideSheetHelper.getDisplayText(podcast)
    }

    override fun title(episode: Episode, podcast: Podcast): String {
        return SideSheetHelper.resolveDistinct(episode, podcast)
    }

    override fun subtitle(episode: Episode, podcast: Podcast): String? {
        return SideSheetHelper.resolveMessage(episode, podcast)
    }

    override fun defaultName(context: Context): String {
        return SideSheetHelper.getCachedString(context)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout must declare exactly these six children in this order, or the casts throw
        // ClassCastException.
        titleTextView = getChildAt(0) as TextView
        bodyTextView = getChildAt(1) as TextView
        timestampImageView = getChildAt(2) as ImageView
        timestampTextView = getChildAt(3) as ElapsedDateTimeTextView
        bookmarkTextView = getChildAt(4) as TextView
        snoozeTextView = getChildAt(5) as DateTimeTextView
        // Repeats the setter's assignment because the setter runs only on a change, and the
        // default true would otherwise leave the aliases unset.
        if (showBookmarkFirst) {
            saveInfo1TextView = bookmarkTextView
            saveInfo2TextView = snoozeTextView
        } else {
            saveInfo1TextView = snoozeTextView
            saveInfo2TextView = bookmarkTextView
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Every child must use BaseViewGroupLayoutParams, since placement and horizontal
        // positioning rely on it.
        val titleLayoutParams = titleTextView.layoutParams as BaseViewGroupLayoutParams

        val bodyLayoutParams = bodyTextView.layoutParams as BaseViewGroupLayoutParams

        val timestampImageViewLayoutParams =
            timestampImageView.layoutParams as BaseViewGroupLayoutParams

        val timestampTextViewLayoutParams =
            timestampTextView.layoutParams as BaseViewGroupLayoutParams

        val saveInfo1TextViewLayoutParams =
            saveInfo1TextView.layoutParams as BaseViewGroupLayoutParams

        val saveInfo2TextViewLayoutParams =
            saveInfo2TextView.layoutParams as BaseViewGroupLayoutParams

        // Measure timestamp
        measureChildWithMargins(timestampTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        // Collects the children's measured-state bits so the final resolveSizeAndState calls
        // report any too-small child.
        var childState = 0
        childState = combineMeasuredStates(childState, timestampTextView.measuredState)
        // Width taken by the timestamp row, passed as widthUsed so the title only gets the
        // remaining width.
        var maxWidth = timestampTextView.measuredWidth +
                timestampTextViewLayoutParams.leftMargin + timestampTextViewLayoutParams.rightMargin

        // Measure timestamp image
        val hasTimestampImage = timestampImageView.visibility == VISIBLE
        if (hasTimestampImage) {
            // The icon is measured after the timestamp text, so its widthUsed already includes the
            // text's width and margins.
            measureChildWithMargins(timestampImageView, widthMeasureSpec, maxWidth, heightMeasureSpec, 0)
            childState = combineMeasuredStates(childState, timestampImageView.measuredState)
            maxWidth +=
                timestampImageView.measuredWidth +
                        timestampImageViewLayoutParams.leftMargin +
                        timestampImageViewLayoutParams.rightMargin
        }

        // Measure title
        measureChildWithMargins(titleTextView, widthMeasureSpec, maxWidth, heightMeasureSpec, 0)
        childState = combineMeasuredStates(childState, titleTextView.measuredState)

        // Measure body
        measureChildWithMargins(bodyTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        childState = combineMeasuredStates(childState, bodyTextView.measuredState)
        // maxWidth is reused for the save-info row, which starts from zero width.
        maxWidth = 0
        // Spacing between the save infos only applies when the first one is shown
        var saveInfoSpacing = 0

        // Measure first save info
        val hasSaveInfo1 = saveInfo1TextView.visibility != GONE
        if (hasSaveInfo1) {
            measureChildWithMargins(saveInfo1TextView, widthMeasureSpec, 0, heightMeasureSpec, 0)
            childState = combineMeasuredStates(childState, saveInfo1TextView.measuredState)
            maxWidth = saveInfo1TextView.measuredWidth +
                    saveInfo1TextViewLayoutParams.leftMargin +
                    saveInfo1TextViewLayoutParams.rightMargin
            saveInfoSpacing = spacing
        }

        // Measure second save info
        val hasSaveInfo2 = saveInfo2TextView.visibility != GONE
        if (hasSaveInfo2) {
            // The second label gets the width left after the first plus the gap, e.g. a 60 px
            // first label with an 8 px spacing leaves it widthUsed 68.
            measureChildWithMargins(saveInfo2TextView, widthMeasureSpec, maxWidth + saveInfoSpacing, heightMeasureSpec, 0)
            childState = combineMeasuredStates(childState, saveInfo2TextView.measuredState)
        }

        // Align the timestamp image and text vertically with the title's text center
        if (needsOffsetUpdate) {
            val titleViewLP = titleTextView.layoutParams as BaseViewGroupLayoutParams
            val timestampImageLP = timestampImageView.layoutParams as BaseViewGroupLayoutParams
            val timestampTextLP = timestampTextView.layoutParams as BaseViewGroupLayoutParams
            // y1 is the title text's vertical center and y2 the icon's center from its declared
            // height; the lower center y3 wins and the other element is pushed down, e.g. y1=20,
            // y2=12 gives imageTopOffset 0 and imageBottomOffset 8.
            val y1 = titleViewLP.topMargin + getTextCenterY(titleTextView)
            val y2 = timestampImageLP.topMargin + timestampImageLP.height / 2f
            val y3 = max(y1, y2)
            imageTopOffset = (y3 - y1).toInt()
            imageBottomOffset = (y3 - y2).toInt()
            // Shifts the timestamp so its text center matches the title's shifted center, e.g.
            // title center 20 and timestamp center 14 with zero margin and zero imageTopOffset
            // gives 6.
            textTopOffset = (y1 - (timestampTextLP.topMargin + getTextCenterY(timestampTextView)) +
                imageTopOffset).roundToInt()
            // Offsets are computed once, so later text size changes are not reflected until
            // needsOffsetUpdate is set again.
            needsOffsetUpdate = false
        }

        // endX and endY are the right and bottom padding, added back when the size is resolved.
        val startX = paddingLeft
        val startY = paddingTop
        val endX = paddingRight
        val endY = paddingBottom
        titleLayoutParams.place(titleTextView, startX, startY + imageTopOffset)
        val titleRight = titleLayoutParams.right
        val titleBottom = titleLayoutParams.bottom
        // The timestamp is first placed right after the title so the content width can be
        // computed; its horizontal position is adjusted after setMeasuredDimension.
        timestampTextViewLayoutParams.place(timestampTextView, titleRight,
            startY + textTopOffset)
        var imageRight = max(titleRight, timestampTextViewLayoutParams.right)
        val imageBottom = max(titleBottom, timestampTextViewLayoutParams.bottom)
        if (hasTimestampImage) {
            timestampImageViewLayoutParams.place(timestampImageView, imageRight, startY + imageBottomOffset)
            imageRight = max(imageRight, timestampImageViewLayoutParams.right)
        }
        // The body starts below the taller of the title and timestamp text; the icon's bottom is
        // not included.
        bodyLayoutParams.place(bodyTextView, startX, imageBottom)
        val bodyRight = max(imageRight, bodyLayoutParams.right)
        val bodyBottom = max(imageBottom, bodyLayoutParams.bottom)
        var maxLeft = startX
        var bottom = bodyBottom
        if (hasSaveInfo1) {
            // Both save infos sit on one row directly below the body, starting at the left
            // padding.
            saveInfo1TextViewLayoutParams.place(saveInfo1TextView, maxLeft, bodyBottom)
            maxLeft = max(maxLeft, saveInfo1TextViewLayoutParams.right)
            bottom = max(bottom, saveInfo1TextViewLayoutParams.bottom)
        }
        if (hasSaveInfo2) {
            saveInfo2TextViewLayoutParams.place(saveInfo2TextView, maxLeft + saveInfoSpacing, bodyBottom)
            maxLeft = max(maxLeft, saveInfo2TextViewLayoutParams.right)
            bottom = max(bottom, saveInfo2TextViewLayoutParams.bottom)
        }
        val maxRight = max(bodyRight, maxLeft)
        val maxBottom = max(bodyBottom, bottom)
        // Width and height include padding and never go below the suggested minimum; the height
        // state is shifted as resolveSizeAndState expects.
        setMeasuredDimension(
            resolveSizeAndState(
                max(maxRight  + endX, suggestedMinimumWidth),
                widthMeasureSpec, childState
            ),
            resolveSizeAndState(
                max(maxBottom + endY, suggestedMinimumHeight),
                heightMeasureSpec, childState shl MEASURED_HEIGHT_STATE_SHIFT
            )
        )
        // Passes the gap between the measured width minus right padding and the timestamp's
        // current right edge.
        timestampTextViewLayoutParams.setHorizontalPosition(measuredWidth -
                endX - timestampTextViewLayoutParams.right)
        // With empty timestamp text the icon's value uses its contentWidth instead of its right
        // edge.
        if (timestampTextView.text.isEmpty()) {
            timestampImageViewLayoutParams.setHorizontalPosition(timestampTextViewLayoutParams.left -
                    timestampImageViewLayoutParams.contentWidth)

        } else {
            timestampImageViewLayoutParams.setHorizontalPosition(timestampTextViewLayoutParams.left -
                    timestampImageViewLayoutParams.right)
        }
    }

    /**
     * The base class keeps the color; it is applied to the timestamp views here only while a
     * pending intent is active, otherwise the pendingIntentActive setter applies it later.
     */
    override fun setAccentColor(accentColor: Int) {
        super.setAccentColor(accentColor)
        // Set accent color when pending intent is active
        if (pendingIntentActive) {
            timestampImageView.imageTintList = ColorStateList.valueOf(accentColor)
            timestampTextView.setTextColor(accentColor)
        }
    }
}
