package app.scheduling;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Build;

import app.compat.AppUtilsKt;
import app.helpers2.NapHelpers;

import base.NotificationEntry;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import io.leao.nap.service.main.sentinel.SentinelJobService;
import io.leao.nap.worker.NapplicationUpdateWorker;
import io.leao.nap.worker.RealmCleanupWorker;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * A coroutine body that makes sure the sentinel job is pending, then enqueues the periodic update
 * and cleanup workers under fixed unique names.
 */
public final class ScheduleWorkersAction extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final StartupCoordinator startup;
    
    public ScheduleWorkersAction(
            StartupCoordinator startup,
            Continuation continuation
    ) {
        super(2, continuation);
        this.startup = startup;
    }
    
    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new ScheduleWorkersAction(startup, continuation);
    }

    @Override
    public final Object invoke(final Object arg0, final Object arg1) {
        CoroutineScope scope = (CoroutineScope) arg0;
        // Each call builds a fresh instance and runs it once. It returns Unit whatever
        // invokeSuspend returns.
        ScheduleWorkersAction action = (ScheduleWorkersAction) create(scope, (Continuation) arg1);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(
            final Object value
    ) {
        NapHelpers.throwIfFailed(value);
        WorkManagerEnsurer workManagerEnsurer = startup.workManagerEnsurer;
        WorkManager workManager = (WorkManager) workManagerEnsurer.workManagerProvider.get();
        
        // ensure sentinel is active
        JobScheduler scheduler = workManagerEnsurer.forceStopDetector.scheduler;
        // Job id 1 is the sentinel job, which is scheduled only when no pending job with that id
        // exists.
        int id = 1;
        boolean scheduleAlarmNeedsToSchedule =
                AppUtilsKt.getPendingJobById(scheduler, id) == null;
        
        if (scheduleAlarmNeedsToSchedule) {
            JobInfo sentinelJobInfo = (JobInfo) SentinelJobService.jobInfoLazy.getValue();
            scheduler.schedule(sentinelJobInfo);
        }
        
        // The policy depends on whether the sentinel was missing: REPLACE when it was just
        // scheduled (the jobs were cleared, as after a force stop), KEEP when it was already
        // pending.
        ExistingPeriodicWorkPolicy existingWorkPolicy;
        if (scheduleAlarmNeedsToSchedule) {
            existingWorkPolicy = ExistingPeriodicWorkPolicy.REPLACE;
        }
        else {
            existingWorkPolicy = ExistingPeriodicWorkPolicy.KEEP;
        }

        // constraints for the update worker: charging is required, while network, device idle,
        // battery-not-low and storage-not-low are not, and there are no content triggers.
        Constraints constraints = new Constraints.Builder().setRequiresCharging(true).build();

        Class<NapplicationUpdateWorker> updateWorkerClass = NapplicationUpdateWorker.class;
        NotificationEntry maxWait = WorkManagerEnsurer.maxWait;
        // With the values in WorkManagerEnsurer, the repeat interval is 20 hours and the flex
        // interval is 16 hours. intValue() drops any fractional part.
        long repeatInterval = ((Number) maxWait.value).intValue();
        TimeUnit repeatUnit = (TimeUnit) maxWait.unit;
        NotificationEntry minWait = WorkManagerEnsurer.minWait;
        int flexInterval = ((Number) minWait.value).intValue();
        TimeUnit flexUnit = (TimeUnit) minWait.unit;

        final PeriodicWorkRequest.Builder builder2 = new PeriodicWorkRequest.Builder(updateWorkerClass, repeatInterval, repeatUnit, flexInterval, flexUnit);
        builder2.setConstraints(constraints);
        PeriodicWorkRequest workRequest = builder2.build();

        // The update worker is enqueued under the unique name "1_______key".
        workManager.enqueueUniquePeriodicWork("1_______key", existingWorkPolicy, workRequest);

        // constraints for the cleanup worker, the same as the update worker's
        Constraints cleanupConstraints = new Constraints.Builder().setRequiresCharging(true).build();

        Class<RealmCleanupWorker> workerClass = RealmCleanupWorker.class;
        // maxTimeBetweenFlexDurations holds the 20-hour repeat interval and
        // repeatIntervalDurationMillis the 16-hour flex interval, both in hours.
        long maxTimeBetweenFlexDurations = ((Number) maxWait.value).intValue();
        long repeatIntervalDurationMillis = ((Number) minWait.value).intValue();
        PeriodicWorkRequest.Builder workRequestBuilder3 = new PeriodicWorkRequest.Builder(workerClass, maxTimeBetweenFlexDurations, repeatUnit, repeatIntervalDurationMillis, flexUnit);
        workRequestBuilder3.setConstraints(cleanupConstraints);
        PeriodicWorkRequest workRequest2 = workRequestBuilder3.build();

        // The cleanup worker uses the separate unique name "2_______key" and the same policy.
        workManager.enqueueUniquePeriodicWork("2_______key", existingWorkPolicy, workRequest2);

        return Unit.INSTANCE;
    }
}
