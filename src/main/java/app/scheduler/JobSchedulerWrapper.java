package app.scheduler;

import android.app.job.JobScheduler;

/**
 * Holds a JobScheduler reference, fixed at construction, for other code.
 */
public final class JobSchedulerWrapper {
    public final JobScheduler scheduler;

    public JobSchedulerWrapper(JobScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
