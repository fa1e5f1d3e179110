/*
 * Shows one chip per TabTitle value in a flow layout and tracks at most one selected chip by its
 * child index. The selectedIndex setter moves the isSelected flag from the old child to the new
 * one. The selection survives save and restore by wrapping the parent state.
 */
package io.leao.nap.view.feed

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import app.widget.IntSavedState as NapplicationListSettings
import feed.OnFeedChipSelectedListener
import io.leao.nap.R
import app.tabs3.TabTitle
import app.compat.AppUtilsKt.inflateAndAdd
import app.widget.SpacedFlowLayout
import app.ui.widget.ClickHandler

class FeedChipLayout(context: Context, attrs: AttributeSet?) :
    SpacedFlowLayout(context, attrs) {

    companion object {
        /** The index that stands for no selection (the click handler reads it). */
        const val DEFAULT_INDEX = -1
    }

    @JvmField var onFeedChipSelectedListener: OnFeedChipSelectedListener? = null

    // The field has no generated setter; FeedEditorDialogFragment sets the listener through this.
    fun setOnFeedChipSelectedListener(listener: OnFeedChipSelectedListener?) {
        onFeedChipSelectedListener = listener
    }

    var selectedIndex: Int? = null
        set(value) {
            // Nothing happens when the index is unchanged, and getChildAt gives null for an index
            // out of range, such as DEFAULT_INDEX, so no child is touched then.
            val lastIndex: Int? = field
            if (lastIndex != value) {
                if (lastIndex != null)
                    getChildAt(lastIndex)?.isSelected = false
                field = value
                if (field != null)
                    // field was just set to value, so value is non-null here.
                    getChildAt(value!!)?.isSelected = true
            }
        }

    // Created before the chips are inflated so each added chip gets it.
    private val clickListener: View.OnClickListener = ClickHandler(9, this)

    val selectedFeedChipView: FeedChipTextView?
        get() = selectedIndex?.let { index: Int ->
            val count: Int = childCount
            // With 3 chips, index 3 gives null, as does a child that is not a FeedChipTextView.
            if (0 <= index && index < count) getChildAt(index) as? FeedChipTextView
            else null
        }

    init {
        // Chips are added in the order of TabTitle.values(), so child index i holds the i-th
        // value.
        TabTitle.values().forEach {
            inflateAndAdd(this, R.layout.view_feed_chip_text)
            val feedChipTextView = getChildAt(childCount - 1) as FeedChipTextView
            feedChipTextView.setFeedChip(it)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is NapplicationListSettings) {
            super.onRestoreInstanceState(state.parentState)
            // This goes through the setter, so the restored chip is marked selected.
            selectedIndex = state.selectedIndex
        } else super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // If the parent saves nothing, the selection is not saved either.
        return super.onSaveInstanceState()?.let {
            NapplicationListSettings(it).apply {
                this.selectedIndex = this@FeedChipLayout.selectedIndex
            }
        }
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        view?.setOnClickListener(clickListener)
    }
}
