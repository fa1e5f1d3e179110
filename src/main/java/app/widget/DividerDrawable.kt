package app.widget

import android.graphics.Canvas

/**
 * The strip a DividerToolbar shows at rest: the segments of the painter's target as far as
 * setProgress has committed them, the earlier strip beyond that. While the painter wipes in a new
 * target, draw() leaves the part it covers to the painter.
 */
class DividerDrawable(val painter: DividerPainter, alpha: Float) {
    var ends = floatArrayOf(1f)
    var colors = intArrayOf(0)

    init {
        // The strip is drawn at the theme's disabled alpha, a muted band under the toolbar.
        painter.alpha = alpha
    }

    /**
     * Commits the target up to progress (the earlier strip stays beyond it); at 1 the painter's
     * target is shown whole and no change is pending.
     */
    fun setProgress(progress: Float) {
        if (progress >= 1f) {
            ends = painter.targetEnds
            colors = painter.targetColors
            painter.currentState = painter.targetState
            return
        }
        val newEnds = ArrayList<Float>()
        val newColors = ArrayList<Int>()
        for (i in painter.targetEnds.indices) {
            val start = if (i == 0) 0f else painter.targetEnds[i - 1]
            if (start >= progress) break
            newEnds.add(minOf(painter.targetEnds[i], progress))
            newColors.add(painter.targetColors[i])
        }
        for (i in ends.indices) {
            if (ends[i] > progress) {
                newEnds.add(ends[i])
                newColors.add(colors[i])
            }
        }
        ends = newEnds.toFloatArray()
        colors = newColors.toIntArray()
    }

    /** Draws the kept strip beyond progress (whole at 1). */
    fun draw(canvas: Canvas, progress: Float) {
        painter.drawSegments(canvas, ends, colors, if (progress >= 1f) 0f else progress, 1f)
    }
}
