// Stand-in for datatransport's WorkInitializer (runtime.scheduling.jobscheduling), whose store and
// scheduler fields are private: app.data.ActionWrapper (default kind) runs its ensureContextsScheduled
// body, scheduling every transport context that has stored events.
package app.factory;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public final class LoadTabJob {
    public final Object store;
    public final WorkScheduler scheduler;

    public LoadTabJob(Object store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
