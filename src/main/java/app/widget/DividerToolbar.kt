/*
 * Toolbar base that adds statusBarHeight below its measured content and paints a divider across
 * that added band, animating colour changes with a 0-to-1 animator. The constructor reads the
 * horizontal inset, resolves a disabled alpha through an attribute cache, and wires
 * dividerAnimator to a ToolbarAnimationListener. onMeasure writes the insets and vertical bounds
 * into dividerPainter and syncs dividerDrawable's progress. setDividerColor updates the painter
 * and then either animates the change or jumps to the final state. onDraw uses the animator's
 * current value while it runs.
 */
package app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import app.accent.AccentPalette
import app.component.AppComponent
import app.component.AppComponentFinder
import app.di.StyleableIds
import app.helpers.AppHelpers
import app.widget.DividerDrawable
import app.layout.ViewDelegate
import app.shortcuts.ShortcutHelper as ThemeAttributes

/**
 * The constructor hands this to ToolbarAnimationListener before any subclass has finished
 * constructing, so the leaking-this warning is silenced.
 */
@Suppress("LeakingThis")

abstract class DividerToolbar(context: Context, attrs: AttributeSet?) :
    Toolbar(context, attrs, 0) {

    /**
     * Horizontal inset in pixels, applied at both ends of the divider: with width 400 and 16, the
     * painter spans 16 to 384. It stays 0 when attrs is null or lacks the value.
     */
    var dividerHeight: Int = 0

    /**
     * Extra height added under the content height in AT_MOST and UNSPECIFIED modes, fixed at
     * construction.
     */
    val statusBarHeight: Int

    val dividerPainter: DividerPainter
    val dividerDrawable: DividerDrawable
    val dividerAnimator: ValueAnimator

    init {
        setWillNotDraw(false)

        attrs?.let {
            // Index 0 of StyleableIds.dividerToolbar holds the inset. The TypedArray is recycled
            // in finally so reading errors still release it.
            val a = context.obtainStyledAttributes(it, StyleableIds.dividerToolbar, 2130969931, 0)

            try {
                dividerHeight = a.getDimensionPixelSize(0, dividerHeight)
            } finally {
                a.recycle()
            }
        }

        statusBarHeight = AppHelpers.getListDividerHeight(context)

        val dividerPainter = DividerPainter(context)
        this.dividerPainter = dividerPainter

        val viewDelegate: ViewDelegate = (AppComponentFinder.find(context) as AppComponent).viewDelegate

        // Resolved theme attribute values are cached by attribute id
        @Suppress("UNCHECKED_CAST")
        val attributeCache = viewDelegate.wrapped as SparseArray<Any>
        val disabledAlpha: Any
        // On a miss, disabledAlpha is resolved from the theme with 0.28 as fallback and stored, so
        // later lookups through the same viewDelegate skip resolution.
        if (attributeCache.indexOfKey(android.R.attr.disabledAlpha) >= 0) {
            disabledAlpha = attributeCache.get(android.R.attr.disabledAlpha)
        } else {
            disabledAlpha = ThemeAttributes.resolveFloatAttr(context, android.R.attr.disabledAlpha, 0.28f)
            attributeCache.put(android.R.attr.disabledAlpha, disabledAlpha)
        }

        // The drawable shares this painter instance, so geometry set in onMeasure reaches both.
        val dividerDrawable = DividerDrawable(
                dividerPainter,
                (disabledAlpha as Number).toFloat()
        )
        this.dividerDrawable = dividerDrawable

        // Runs over 400 ms with deceleration. The listener invalidates on each frame and commits
        // the final value to dividerDrawable at the end.
        val valueAnimator = ToolbarAnimationListener(this).let { l ->
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = DecelerateInterpolator()
                duration = 400L

                addListener(l)

                addUpdateListener(l)
            }
        }

        dividerAnimator = valueAnimator
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // While animating, both drawable and painter draw at the current fraction. At rest only
        // the drawable draws, at progress 1.
        if (dividerAnimator.isRunning) {
            val progress = dividerAnimator.animatedValue as Float

            dividerDrawable.draw(canvas, progress)

            dividerPainter.draw(canvas, progress)
        } else
            dividerDrawable.draw(canvas, 1F)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // This is the height before the band is added and becomes the divider's top.
        // this.measuredHeight, read after setMeasuredDimension, becomes the bottom.
        val measuredHeight = measuredHeight
        when (View.MeasureSpec.getMode(heightMeasureSpec)) {
            // Example: content 56, statusBarHeight 24 and AT_MOST 200 give 80. The mask keeps only
            // the state bits of the first measurement. In EXACTLY mode the height is kept, so top
            // and bottom are equal.
            View.MeasureSpec.AT_MOST ->
                if (measuredHeight > 0) {
                    setMeasuredDimension(
                            measuredWidthAndState,
                            View.resolveSizeAndState(
                                    measuredHeight + statusBarHeight,
                                    heightMeasureSpec,
                                    measuredHeightAndState and 0xffffff.inv()
                            )
                    )
                }

            View.MeasureSpec.UNSPECIFIED ->
                if (measuredHeight > 0) {
                    setMeasuredDimension(
                            measuredWidthAndState,
                            View.resolveSizeAndState(
                                    measuredHeight + statusBarHeight,
                                    heightMeasureSpec,
                                    0
                            )
                    )
                }
        }

        val dividerHeight = dividerHeight

        val startInset = dividerHeight.toFloat()
        val endInset = (measuredWidth - dividerHeight).toFloat()
        val topInset = measuredHeight.toFloat()
        val bottomInset = this.measuredHeight.toFloat()

        val dividerPainter = dividerPainter
        val bounds = dividerPainter.bounds
        // Geometry and progress are pushed only when a value changed, so repeated passes at the
        // same size do nothing.
        if (dividerPainter.startInset != startInset ||
                dividerPainter.endInset != endInset ||
                bounds.top != topInset ||
                bounds.bottom != bottomInset) {
            dividerPainter.apply {

                this.startInset = startInset
                this.endInset = endInset

                bounds.top = topInset
                bounds.bottom = bottomInset
            }

            // Reusing the live fraction keeps a relayout mid-animation from jumping the drawable
            // to the end.
            val progress: Float
            if ((dividerAnimator.isRunning)) {
                progress = dividerAnimator.animatedValue as Float
            } else
                progress = 1f

            dividerDrawable.setProgress(progress)
        }
    }

    fun setDividerColor(palette: AccentPalette?) {
        val dp = dividerPainter
        // Returns early only when the painter is at its target state and the palette brings
        // nothing new: null, no entries, or a single entry whose colour equals currentColor
        // (secondary if useSecondaryColor, otherwise primary). A multi-entry palette always
        // proceeds.
        if (!(palette != null &&
                    palette.entryTotal > 0 &&
                    (!palette.singleEntry ||
                            (if (dp.useSecondaryColor)
                                palette.getSecondaryColor()
                            else
                                palette.getPrimaryColor()) != dp.currentColor)) &&
            dp.currentState == dp.targetState)
            return

        if (isLaidOut) {

            if (dividerAnimator.isRunning) {
                // In Android's animator framework cancel also triggers onAnimationEnd, so the
                // drawable keeps the interrupted progress until the restart from 0.
                dividerAnimator.cancel()
            }

            dividerPainter.update(palette)
            dividerAnimator.start()
        } else {

            // Before layout nothing is animated. Ending a running animator jumps it to 1, and
            // onAnimationEnd sets that progress. Otherwise progress is set to 1 directly and a
            // redraw is requested.
            dividerPainter.update(palette)
            if (dividerAnimator.isRunning) {
                dividerAnimator.end()
            } else {
                dividerDrawable.setProgress(1f)
                invalidate()
            }
        }
    }

    companion object {

        @JvmField
        var defaultAlpha: Int? = null
    }
}
