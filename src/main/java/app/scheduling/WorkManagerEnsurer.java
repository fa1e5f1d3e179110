/*
 * Holds a WorkManager provider, the JobScheduler wrapper that ScheduleWorkersAction checks for a
 * pending sentinel job, and two intervals shared by every instance.
 */
package app.scheduling;

import scoped.ScopedProvider;
import app.scheduler.JobSchedulerWrapper;

import base.NotificationEntry;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class WorkManagerEnsurer {
    public final ScopedProvider workManagerProvider;
    public final JobSchedulerWrapper forceStopDetector;
    /**
     * ScheduleWorkersAction uses maxWait (20 hours) as the repeat interval and minWait (16 hours)
     * as the flex interval of both periodic workers.
     */
    public static final NotificationEntry maxWait = new NotificationEntry(20, TimeUnit.HOURS);
    public static final NotificationEntry minWait = new NotificationEntry(16, TimeUnit.HOURS);
    
    public WorkManagerEnsurer(
            JobSchedulerWrapper forceStopDetector,
            ScopedProvider workManagerProvider
    ) {
        Intrinsics.checkNotNullParameter(forceStopDetector, "forceStopDetector");
        Intrinsics.checkNotNullParameter(workManagerProvider, "workManagerProvider");
        this.forceStopDetector = forceStopDetector;
        this.workManagerProvider = workManagerProvider;
    }
}
