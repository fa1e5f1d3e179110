/*
 * Job service that, every time it runs, schedules the same JobInfo again and reports the job as
 * finished at once.
 */
package io.leao.nap.service.main.sentinel;

import app.compat.NotificationSettings;

import app.helpers2.AppUtils;

import kotlin.Lazy;

import app.scheduler.SentinelJobInfoFactory;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;

public final class SentinelJobService extends JobService {
    /**
     * A synchronized lazy builds the JobInfo on first access only, and later runs reuse it.
     */
    public static final Lazy jobInfoLazy = AppUtils.synchronizedLazy(SentinelJobInfoFactory.INSTANCE);

    @Override
    public final boolean onStartJob(JobParameters params) {
        JobScheduler scheduler = NotificationSettings.getJobScheduler(this);
        scheduler.schedule((JobInfo) jobInfoLazy.getValue());
        // Returning false tells JobScheduler that no work is still running.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule the job if it is stopped early.
        return true;
    }
}
