/*
 * Builds a title bar whose title and button icons come from XML attributes and whose text labels
 * come from SideSheetHelper. After measuring, the title is pushed right so it sits at least as far
 * in as horizontal centring would put it. Each LabelFormatter method delegates to a single
 * SideSheetHelper call.
 */
package io.leao.nap.view

import android.content.Context
import android.util.AttributeSet
import app.episodes.Episode
import app.episodes.Podcast
import app.view3.LabelFormatter
import app.di.StyleableIds
import ui.sidesheet.SideSheetHelper
import app.widget.BaseViewGroupLayoutParams
import app.widget.TitleBarLayout

class SwipeActionIdsPreferenceLayout(
    context: Context,
    attrs: AttributeSet?,
) : TitleBarLayout(context, attrs), LabelFormatter {

    init {
        if (attrs != null) {
            // Index 0 is the title, 1 the first button icon and 2 the second; absent icon
            // attributes keep the inherited values.
            val a = context.obtainStyledAttributes(attrs, StyleableIds.swipeActionIdsPreferenceLayout, 0, 0)
            try {
                button1IconRes = a.getResourceId(1, button1IconRes)
                title = a.getString(0)
                button2IconRes = a.getResourceId(2, button2IconRes)
            } finally {
                a.recycle()
            }
        }
    }

    override fun getLabel(podcast: Podcast): String {
        return SideSheetHelper.getDisplayText(podcast)
    }

    override fun title(
        episode: Episode,
        podcast: Podcast?,
    ): String {
        return SideSheetHelper.resolveDistinct(episode, podcast)
    }

    override fun defaultName(context: Context): String {
        return SideSheetHelper.getCachedString(context)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val titleTextViewLp = titleTextView.layoutParams as BaseViewGroupLayoutParams
        
        // The title only moves right, never left. A width of 400 and a title width of 200 give a
        // centred left of 100, so a title at left 60 moves 40, while one at 130 stays.
        val currentLeftFootprint = titleTextViewLp.left
        val remainingWidth = measuredWidth - titleTextView.measuredWidth
        val safeTitleCenterMinLeft = remainingWidth / 2
        if (currentLeftFootprint < safeTitleCenterMinLeft) {
             // Shift the title right so that it is centered horizontally
             titleTextViewLp.offsetHorizontally(safeTitleCenterMinLeft - currentLeftFootprint)
        }
    }

    override fun subtitle(
        episode: Episode,
        podcast: Podcast?,
    ): String {
        return SideSheetHelper.resolveMessage(episode, podcast)
    }
}
