package io.leao.nap.view.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import feed.LoadTabJob
import io.leao.nap.R
import app.tabs3.Tab
import app.compat.AppUtilsKt.inflateAndAdd
import app.widget.SpacedFlowLayout

class FeedIconLayout(context: Context, attrs: AttributeSet?) :
    SpacedFlowLayout(context, attrs) {

    companion object {
        /** The index that stands for no selection (the click handler reads it). */
        const val DEFAULT_INDEX = -1
    }

    // Created before the icons are inflated so each added icon gets it.
    private val clickListener = View.OnClickListener { }

    // No listener is kept: the getter always returns null and the setter ignores its value.
    var onFeedIconSelectedListener: LoadTabJob?
        get() = null
        set(value) {}

    init {
        // One icon per Tab.ORDER entry, in that order. Each icon gets clickListener through
        // onViewAdded.
        Tab.ORDER.forEach {
            inflateAndAdd(this, R.layout.view_feed_icon_image)
            val feedIconImageView = getChildAt(childCount - 1) as FeedIconImageView
            feedIconImageView.setFeedIcon(it)
        }
    }

    /**
     * Every child, including views added after init, gets the shared listener, which replaces any
     * it already had.
     */
    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        view?.setOnClickListener(clickListener)
    }
}
