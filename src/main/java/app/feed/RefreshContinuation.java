package app.feed;

import app.helpers2.NapHelpers;
import schedule.model.ScheduleEntry;

public final class RefreshContinuation extends Z5.h_2 implements g6.l_2 {

    public final TabManager repository;

    public RefreshContinuation(TabManager repository, X5.d_2 completion) {
        super(1, completion);
        this.repository = repository;
    }

    /**
     * Builds a fresh instance bound to the given completion, runs it at once and returns unit.
     */
    @Override
    public final Object m(Object obj) {
        X5.d_2 completion = (X5.d_2) obj;
        RefreshContinuation refreshContinuation = new RefreshContinuation(this.repository, completion);
        U5.h_2 unit = U5.h_2.a;
        refreshContinuation.p(unit);
        return unit;
    }

    /**
     * A failed result is rethrown first. With no pending entry in the schedule cache, nothing is
     * removed.
     */
    @Override
    public final Object p(Object obj) {
        NapHelpers.throwIfFailed(obj);
        TabManager repository = this.repository;
        ScheduleEntry scheduleEntry = repository.scheduleCache.pendingEntry;
        U5.h_2 unit = U5.h_2.a;
        if (scheduleEntry == null) {
            return unit;
        }
        repository.removeTab(scheduleEntry, false);
        return unit;
    }
}
