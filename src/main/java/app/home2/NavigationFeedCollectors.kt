package app.home2

import androidx.recyclerview.widget.RecyclerView
import app.episodes.ItemList
import app.list2.IndexedItemList
import app.store.ResultsHolder
import io.leao.nap.fragment.regular.NavigationFeedListFragment
import io.realm.OrderedRealmCollection
import kotlin.coroutines.Continuation
import schedule.model.ScheduleEntry
import schedule.model.ScheduleEntryPrimary

/*
 * The steps that NavigationFeedListFragment runs on its flows (each built as (fragment, completion)
 * like the coroutine steps of the other home screens; the completion is not used, as each value
 * runs the step anew).
 */

/** Puts the feeds of each ResultsHolder into the list's adapter (none while the results are cleared). */
class NavigationFeedUpdater(private val fragment: NavigationFeedListFragment, completion: Continuation<Unit>?) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        val adapter = fragment.navigationFeedListAdapter
        adapter.items = (value as ResultsHolder).results as OrderedRealmCollection<ItemList>?
        adapter.notifyDataSetChanged()
    }
}

/**
 * Marks the feed of the shown tab as selected in the list: the tab's own feed entry, or the feed
 * entry it hangs under; -1 (none) without a shown tab.
 */
class SelectedFeedHighlighter(private val fragment: NavigationFeedListFragment, completion: Continuation<Unit>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        var entry: ScheduleEntry? = (value as IndexedItemList).item
        while (entry != null && entry !is ScheduleEntryPrimary) {
            entry = entry.parent
        }
        val selectedId = entry?.startTime ?: -1L
        val adapter = fragment.navigationFeedListAdapter
        if (adapter.selectedItem != selectedId) {
            adapter.selectedItem = selectedId
            adapter.notifyDataSetChanged()
        }
    }
}

/** Scrolls the list to the selected feed once the feeds are loaded. */
class ScrollToSelectedContinuation(private val fragment: NavigationFeedListFragment, completion: Continuation<Unit>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val results = (value as ResultsHolder).results ?: return
        val selectedId = fragment.navigationFeedListAdapter.selectedItem
        val position = results.indexOfFirst { (it as ItemList?)?.itemId == selectedId }
        if (position != -1) {
            (fragment.view as? RecyclerView)?.scrollToPosition(position)
        }
    }
}
