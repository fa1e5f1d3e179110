package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.accent.AccentPalette
import app.helpers.AppHelpers

/**
 * Paints the accent palette of a DividerToolbar as a strip of coloured segments, one per palette
 * entry, each as wide as its weight's share of the palette total (one segment of the palette's
 * colour when it has no weights). update() takes a palette as the target; while the toolbar
 * animates, draw() wipes the target in from the start edge over the strip that the
 * DividerDrawable keeps.
 */
class DividerPainter(context: Context) {
    /** Vertical extent of the strip; left and right are startInset and endInset. */
    val bounds = RectF()
    var startInset = 0f
    var endInset = 0f

    /** Night themes draw each entry's secondary colour, as ThemeColorSpec.getColor(secondary) does. */
    val useSecondaryColor: Boolean = AppHelpers.isDarkTheme(context)

    /** The palette colour of the last update, null before the first. */
    var currentColor: Int? = null

    /** targetState counts updates; the DividerDrawable sets currentState to it once it shows the target whole. */
    var currentState = 0
    var targetState = 0

    /** Segment ends as fractions of the strip width, and their colours. */
    var targetEnds = floatArrayOf(1f)
    var targetColors = intArrayOf(0)

    /** Opacity of the strip (the DividerDrawable sets it). */
    var alpha = 1f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Takes the palette's segments as the new target; a null palette keeps the pending target. */
    fun update(palette: AccentPalette?) {
        if (palette != null) {
            val entries = palette.entries
            val total = palette.entryTotal
            if (entries.isEmpty() || total <= 0) {
                targetEnds = floatArrayOf(1f)
                targetColors = intArrayOf(palette.getColor(useSecondaryColor))
            } else {
                val ends = FloatArray(entries.size)
                val colors = IntArray(entries.size)
                var sum = 0
                for (i in entries.indices) {
                    val entry = entries[i]
                    sum += entry.weight
                    ends[i] = sum.toFloat() / total
                    colors[i] = if (useSecondaryColor) entry.secondaryColor else entry.primaryColor
                }
                ends[ends.size - 1] = 1f
                targetEnds = ends
                targetColors = colors
            }
            currentColor = palette.getColor(useSecondaryColor)
        }
        targetState++
    }

    /** Draws the target from the start edge to the progress share of the strip. */
    fun draw(canvas: Canvas, progress: Float) {
        drawSegments(canvas, targetEnds, targetColors, 0f, progress)
    }

    /** Draws the segments that fall between the fractions from and to of the strip. */
    fun drawSegments(canvas: Canvas, ends: FloatArray, colors: IntArray, from: Float, to: Float) {
        if (to <= from) return
        val width = endInset - startInset
        var start = 0f
        for (i in ends.indices) {
            val left = maxOf(start, from)
            val right = minOf(ends[i], to)
            if (right > left) {
                paint.color = colors[i]
                paint.alpha = (android.graphics.Color.alpha(colors[i]) * alpha).toInt()
                canvas.drawRect(startInset + width * left, bounds.top, startInset + width * right, bounds.bottom, paint)
            }
            start = ends[i]
        }
    }
}
