/*
 * Suspendable block that looks up one schedule entry by id in the repository's TabCache store and
 * acts on it, doing nothing when the id is absent. kind decides both the map and the action: 0
 * reads entriesByCreation and makes the entry the active tab, 1 uses findByItemId and removes its
 * tab, and any other value reads endTimes and removes that tab. invoke builds a fresh copy bound
 * to the given completion and runs its body at once, returning Unit.
 */
package app.feed;

import app.cache.TabCache;
import app.helpers2.NapHelpers;
import app.tabs.TabSyncManager;
import java.util.HashMap;
import schedule.model.ScheduleEntry;
import schedule.model.ScheduleEntryPrimary;
import schedule.model.ScheduleEntrySecondary;

public final class RealmDeleteContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final long id;
    /**
     * invoke rebuilds only 0, 1 and 2; any other value is rebuilt as 2, which takes the same
     * default branch.
     */
    public final int kind;
    public final TabManager repository;

    public RealmDeleteContinuation(TabManager tabManager, long id, kotlin.coroutines.Continuation completion, int kind) {
        super(1, completion);
        this.kind = kind;
        this.repository = tabManager;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
        switch (kind) {
            case 0:
                RealmDeleteContinuation realmDeleteContinuation = new RealmDeleteContinuation(this.repository, this.id, completion, 0);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                realmDeleteContinuation.invokeSuspend(unit);
                return unit;
            case 1:
                RealmDeleteContinuation realmDeleteContinuation2 = new RealmDeleteContinuation(this.repository, this.id, completion, 1);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                realmDeleteContinuation2.invokeSuspend(unit2);
                return unit2;
            default:
                RealmDeleteContinuation realmDeleteContinuation3 = new RealmDeleteContinuation(this.repository, this.id, completion, 2);
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                realmDeleteContinuation3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        long id = this.id;
        // repository is declared as TabManager but used here through the TabSyncManager type, so
        // TabManager must be a TabSyncManager; store and the tab calls come from that type.
        TabSyncManager tabSyncManager = this.repository;
        switch (this.kind) {
            case 0:
                // Each branch checks the resume value before touching the store.
                NapHelpers.throwIfFailed(obj);
                TabCache indexOrderHelper = (TabCache) tabSyncManager.store;
                // The long id is boxed to a Long key; a missing key yields null, and the branch
                // ends without a call.
                ScheduleEntry scheduleEntry = (ScheduleEntry) ((HashMap) indexOrderHelper.entriesByCreation).get(id);
                if (scheduleEntry != null) {
                    // The second argument is true in all three branches, unlike the false that
                    // RefreshContinuation and SyncContinuation pass.
                    tabSyncManager.setActiveTab(scheduleEntry, true);
                }
                break;
            case 1:
                NapHelpers.throwIfFailed(obj);
                ScheduleEntryPrimary findEntry = ((TabCache) tabSyncManager.store).findByItemId(id);
                if (findEntry != null) {
                    tabSyncManager.removeTab(findEntry, true);
                }
                break;
            default:
                NapHelpers.throwIfFailed(obj);
                ScheduleEntrySecondary findSecondary = (ScheduleEntrySecondary) ((HashMap) ((TabCache) tabSyncManager.store).endTimes).get(id);
                if (findSecondary != null) {
                    tabSyncManager.removeTab(findSecondary, true);
                }
                break;
        }
        return unit;
    }
}
