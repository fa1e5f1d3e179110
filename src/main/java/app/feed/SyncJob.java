/*
 * Suspend lambdas that bring cached schedule tabs in line with Realm data. TabManager.launchSync
 * receives one; invoke builds a fresh copy bound to the given continuation and runs its body at
 * once, and invokeSuspend does the work. Feeds and items are matched to existing cache entries and
 * updated in place. Rule lists can create tabs for linked items that lack an indexed entry.
 */
package app.feed;

import java.util.Iterator;
import java.util.Iterator;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.HashMap;

import app.episodes.ItemList;
import app.episodes.ReminderRule;
import app.episodes.SnoozeState;

import app.tabs.TabSyncManager;
import io.realm.internal.ManageableObject;

/**
 * Runs one of three sync tasks picked by kind. Each holds the TabManager plus the target it casts
 * back in p: an ItemList, a SnoozeState or a RealmResults of rules.
 */
public final class SyncJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    // 0: feed, 1: item, 2: list of reminder rules
    public final int kind;
    /**
     * Typed as ManageableObject so one field can hold either a single model or a RealmResults;
     * kind decides the cast.
     */
    public final ManageableObject target;
    public final TabManager tabManager;

    /**
     * The only constructor for the rule-list job; it always sets kind 2.
     */
    public SyncJob(RealmResults realm, TabManager tabManager, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.kind = 2;
        this.target = realm;
        this.tabManager = tabManager;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A new job is built on each call so the supplied continuation is bound to it; its
                // body then runs synchronously, and Unit is returned whatever it yields.
                SyncJob syncJob = new SyncJob(this.tabManager, (ItemList) this.target, (kotlin.coroutines.Continuation) obj, 0);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                syncJob.invokeSuspend(unit);
                return unit;
            case 1:
                SyncJob syncJob2 = new SyncJob(this.tabManager, (SnoozeState) this.target, (kotlin.coroutines.Continuation) obj, 1);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                syncJob2.invokeSuspend(unit2);
                return unit2;
            default:
                SyncJob syncJob3 = new SyncJob((RealmResults) this.target, this.tabManager, (kotlin.coroutines.Continuation) obj);
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                syncJob3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        TabSyncManager tabSyncManager = this.tabManager;
        ManageableObject realmObject = this.target;
        switch (this.kind) {
            case 0:
                // Rethrows if the resume value carries a failure, before the cache is touched.
                kotlin.ResultKt.throwOnFailure(obj);
                tabSyncManager.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ItemList) realmObject, "feed");
                ItemList itemList = (ItemList) realmObject;
                long itemId = itemList.getItemId();
                app.cache.TabCache baseActionHandler = (app.cache.TabCache) tabSyncManager.store;
                // If the cache has no entry for the feed's item id, nothing is updated; tabs are
                // never created on this path.
                schedule.model.ScheduleEntryPrimary primaryEntry = baseActionHandler.findByItemId(itemId);
                if (primaryEntry != null) {
                    tabSyncManager.updateFeedTab(primaryEntry, itemList);
                }
                break;
            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                tabSyncManager.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((SnoozeState) realmObject, "item");
                SnoozeState snoozeState = (SnoozeState) realmObject;
                long key = snoozeState.getKey();
                app.cache.TabCache baseActionHandler2 = (app.cache.TabCache) tabSyncManager.store;
                // Items are looked up by key directly in the endTimes map, not by item id; the
                // cast expects that map to be a HashMap of secondary entries.
                schedule.model.ScheduleEntrySecondary secondaryEntry = (schedule.model.ScheduleEntrySecondary) ((HashMap) baseActionHandler2.endTimes).get(key);
                if (secondaryEntry != null) {
                    tabSyncManager.updateItemTab(secondaryEntry, snoozeState);
                }
                break;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                RealmResults realm = (RealmResults) realmObject;
                realm.getClass();
                Iterator it = realm.iterator();
                while (it.hasNext()) {
                    ReminderRule rule = (ReminderRule) it.next();
                    // Rules with a repeat count of zero or less are skipped.
                    if (rule.getRepeatCount() > 0) {
                        RealmResults repeatRules = rule.getLinkedRules();
                        ItemList item;
                        if (repeatRules != null) {
                            // Only the first element of the linked results is used, as an
                            // ItemList; a null or empty result gives no tab.
                            item = (ItemList) kotlin.collections.CollectionsKt.firstOrNull(repeatRules);
                        } else {
                            item = null;
                        }
                        if (item != null) {
                            // The linked item's id is the lookup key here, in the same cache that kind 0
                            // searches by item id.
                            long linkedItemId = item.getItemId();
                            app.cache.TabCache tabCache = (app.cache.TabCache) tabSyncManager.store;
                            schedule.model.ScheduleEntry existingEntry = tabCache.findByItemId(linkedItemId);
                            // Only rules without an indexed schedule entry get a tab
                            if (existingEntry == null || !existingEntry.hasIndex()) {
                                // Example: repeat count 2 and first linked item id 7, with
                                // findByItemId(7) returning null, so obtainTab(item, -1L) runs;
                                // had it returned an entry with an index, the rule would be
                                // skipped.
                                tabSyncManager.obtainTab(item, -1L);
                            }
                        }
                    }
                }
                break;
        }
        return unit;
    }

    /**
     * Used for kinds 0 and 1, where target is a single ItemList or SnoozeState that matches the
     * kind.
     */
    public SyncJob(TabManager tabManager, RealmObject realmModel, kotlin.coroutines.Continuation continuation, int kind) {
        super(1, continuation);
        this.kind = kind;
        this.tabManager = tabManager;
        this.target = realmModel;
    }
}
