package app.feed

import app.cache.TabCache
import app.drawable2.DrawableStateHolder
import app.episodes.ItemList
import app.episodes.ReminderRule
import app.holder.HolderState
import app.nap.session.RealmHolder
import app.episodes.SnoozeState
import app.list2.IndexedItemList
import app.nav.Navigator
import app.realm.RealmFlowHolder
import app.shortcuts.ShortcutHelper
import app.state.FlagHolder
import app.tabs.TabSyncManager
import io.leao.nap.NapApp
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import schedule.model.ScheduleEntry
import schedule.model.ScheduleEntryPrimary
import schedule.model.ScheduleEntrySecondary

/**
 * The home tab strip: a tab per feed and per item (TabCache), the listed tabs (indexedTabs) and
 * the changes since the last publish (drawableState's batch). The realm listeners
 * (FeedChangeListener, ItemChangeListener) start sync jobs here; each job runs on the main thread
 * in the process scope, and afterwards the list goes to tabSelectionFlow and the changes, in a
 * holder of their own, to navigationFlow and stateFlow. NapApp registers it with the realm holder
 * registry: jobs that need the realm wait for it (ShortcutHelper.runWhenRealmReady), the reminder
 * rules are followed while a realm is bound, and the listeners go when it is unbound.
 */
class TabManager(
    app: NapApp,
    processScope: RealmFlowHolder,
    navigator: Navigator,
    cache: TabCache,
) : TabSyncManager(app, navigator, cache), RealmHolder {
    /** Feed listeners by feed id (the tab's startTime). */
    @JvmField val feedListeners = HashMap<Long, FeedChangeListener>()

    /** Item listeners by item id (the tab's endTime). */
    @JvmField val itemListeners = HashMap<Long, ItemChangeListener>()

    @JvmField val indexedTabs = IndexedItemList()
    @JvmField val drawableState = DrawableStateHolder(indexedTabs)

    /** The navigator and the cache, under the names the feed code reads them by. */
    @JvmField val navigator: Any = navigator
    @JvmField val cache: Any = cache

    @JvmField val tabSelectionFlow = MutableSharedFlow<IndexedItemList>(1, 0, BufferOverflow.DROP_OLDEST)
    @JvmField val navigationFlow = MutableSharedFlow<DrawableStateHolder>(1, 0, BufferOverflow.DROP_OLDEST)
    @JvmField val stateFlow = MutableSharedFlow<DrawableStateHolder>(1, 0, BufferOverflow.DROP_OLDEST)

    private val scope = processScope + Dispatchers.Main

    private val holderState = HolderState()

    /** The reminder rules of the bound realm: each change syncs their tabs (SyncJob, rules kind). */
    private var rules: RealmResults<ReminderRule>? = null
    private val rulesListener = RealmChangeListener<RealmResults<ReminderRule>> { syncRules(it) }

    override fun getState(): HolderState = holderState

    override fun onRealmBound(realm: Realm) {
        val results = realm.q(ReminderRule::class.java).k()
        rules = results
        results.k(rulesListener)
        syncRules(results)
    }

    /** Drops the rules and the feed and item listeners of the realm that is gone. */
    override fun onRealmUnbound() {
        ShortcutHelper.clearChannelCache(this)
        rules?.n(rulesListener)
        rules = null
        for (listener in feedListeners.values) listener.feed.z(listener)
        feedListeners.clear()
        for (listener in itemListeners.values) {
            listener.item.z(listener)
            listener.itemOwner?.z(listener)
        }
        itemListeners.clear()
    }

    @Suppress("UNCHECKED_CAST")
    private fun syncRules(results: RealmResults<ReminderRule>) =
        launchSync(results, SyncJob(results, this, null) as suspend () -> Unit)

    /** Runs a sync job for [target] (null when the target is gone), then publishes the tabs. */
    fun launchSync(target: Any?, job: suspend () -> Unit) {
        scope.launch {
            job()
            publish()
        }
    }

    fun execute(target: Any?, job: suspend () -> Unit) = launchSync(target, job)

    fun queueUpdate(target: Any?, job: suspend () -> Unit) = launchSync(target, job)

    fun launchUpdate(target: Any?, job: suspend () -> Unit) = launchSync(target, job)

    /** Hands the changes gathered so far to the collectors, each publish in a holder of its own. */
    private fun publish() {
        val batch = drawableState.updateBatch
        tabSelectionFlow.tryEmit(indexedTabs)
        if (batch != null) {
            drawableState.updateBatch = null
            val published = DrawableStateHolder(indexedTabs)
            published.updateBatch = batch
            published.stateHolder = drawableState.stateHolder
            drawableState.stateHolder = null
            navigationFlow.tryEmit(published)
            stateFlow.tryEmit(published)
        }
    }

    /**
     * The shown tab changes here (TabSyncManager.setActiveTab, which every opening, back step and
     * removal goes through): the next publish carries the change's flag, so that the tab strip
     * moves to the tab (SbnaStateContinuation), the selection handler follows it
     * (HomeSnapshotCollector) and the shortcut of the shown feed is recorded (UpdateTimerLambda).
     */
    override fun setActiveTab(tab: ScheduleEntry?, saveSelection: Boolean): Boolean {
        val changed = super.setActiveTab(tab, saveSelection)
        if (changed) drawableState.stateHolder = FlagHolder(true)
        return changed
    }

    /** Follows [item] (and the episode that owns it) so that its tab is synced on each change. */
    fun putItem(itemId: Long, item: SnoozeState) {
        if (!itemListeners.containsKey(itemId)) {
            val listener = ItemChangeListener(this, itemId, item)
            item.u(listener)
            listener.itemOwner?.u(listener)
            itemListeners[itemId] = listener
        }
    }

    fun bindItem(itemId: Long, item: SnoozeState) = putItem(itemId, item)

    // The tab operations under the names the feed jobs call them by.
    fun entryForFeed(feed: ItemList, parentId: Long): ScheduleEntryPrimary = obtainTab(feed, parentId)

    fun isShown(entry: ScheduleEntry): Boolean = insertTab(entry)

    fun addEntry(entry: ScheduleEntry, parentId: Long) = linkParentTab(entry, parentId)

    fun refreshEntry(entry: ScheduleEntrySecondary, item: SnoozeState) = updateItemTab(entry, item)

    fun onEntryChanged(entry: ScheduleEntry) = markTabChanged(entry)
}
