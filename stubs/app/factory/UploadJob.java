// Stand-in for datatransport's Uploader (runtime.scheduling.jobscheduling), whose client health
// metrics store is private: app.data.ActionWrapper (kind 11) runs resetClientMetrics on that store.
package app.factory;

import com.google.android.datatransport.runtime.time.Clock;

import store.SqliteEventStore;

public final class UploadJob {
    public final Object store;
    /** Its event store and wall clock (the library keeps them private): the retry bookkeeping of scheduler.actions uses them. */
    public SqliteEventStore eventStore;
    public Clock clock;
    /** Its work scheduler (private in the library): ScheduleRetryTransaction schedules the next attempt on it. */
    public com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler workScheduler;

    public UploadJob(Object store) {
        this.store = store;
    }
}
