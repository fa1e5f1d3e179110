/*
 * Suspendable block that makes key the active tab, passing false. Then, only when that call
 * returns true and shouldRemove is set, it removes the tab of cleanupKey if cleanupKey is not
 * null. invoke copies every field onto a new completion and runs the body at once, returning Unit.
 */
package app.feed;

import app.helpers2.NapHelpers;
import app.tabs.TabSyncManager;
import schedule.model.ScheduleEntry;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * May be null; removal is then skipped even when the other conditions hold.
     */
    public final ScheduleEntry cleanupKey;
    public final TabManager repository;

    public final ScheduleEntry key;
    public final boolean shouldRemove;

    public SyncContinuation(TabManager repository, ScheduleEntry key, boolean shouldRemove, ScheduleEntry cleanupKey, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.repository = repository;
        this.key = key;
        this.shouldRemove = shouldRemove;
        this.cleanupKey = cleanupKey;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
        boolean shouldRemove = this.shouldRemove;
        ScheduleEntry scheduleEntry = this.cleanupKey;
        SyncContinuation syncContinuation = new SyncContinuation(this.repository, this.key, shouldRemove, scheduleEntry, completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        syncContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        TabSyncManager tabSyncManager = this.repository;
        // setActiveTab always runs first; because of the &&, shouldRemove is read only when it
        // returns true.
        if (tabSyncManager.setActiveTab(this.key, false) && this.shouldRemove) {
            ScheduleEntry scheduleEntry = this.cleanupKey;
            if (scheduleEntry != null) {
                tabSyncManager.removeTab(scheduleEntry, false);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
