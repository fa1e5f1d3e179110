/*
 * Suspendable block that removes the repository's current entry tab, passing false, and does
 * nothing when current is null. invoke copies it onto the given completion and runs it at once,
 * returning Unit.
 */
package app.feed;

import app.helpers2.NapHelpers;
import schedule.model.ScheduleEntry;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public final TabManager repository;

    public RefreshContinuation(TabManager repository, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
        RefreshContinuation refreshContinuation = new RefreshContinuation(this.repository, completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        refreshContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is checked before current is read.
        NapHelpers.throwIfFailed(obj);
        TabManager repository = this.repository;
        ScheduleEntry scheduleEntry = (ScheduleEntry) repository.current;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (scheduleEntry == null) {
            return unit;
        }
        // Passes false here, where RealmDeleteContinuation passes true for the same call.
        repository.removeTab(scheduleEntry, false);
        return unit;
    }
}
