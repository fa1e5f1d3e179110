package app.scheduling;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Build;

import app.compat.AppUtilsKt;
import app.helpers2.ResultHelpers;
import app.keys.WorkSpec;

import base.NotificationEntry;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import io.leao.nap.service.main.sentinel.SentinelJobService;
import io.leao.nap.worker.NapplicationUpdateWorker;
import io.leao.nap.worker.RealmCleanupWorker;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import scope.FlowProvider;

import workapi.Constraints;
import workapi.PeriodicWorkRequestBuilder;
import workapi.UriListState;
import workapi.WorkManager;
import workapi.WorkRequest;
import workimpl.EnqueueRunnable;
import workimpl.WorkManagerImpl;

/**
 * A coroutine body that makes sure the sentinel job is pending, then enqueues the periodic update
 * and cleanup workers under fixed unique names.
 */
public final class ScheduleWorkersAction extends SuspendLambda implements Function2 {
    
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
        FlowProvider scope = (FlowProvider) arg0;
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
        ResultHelpers.throwIfFailed(value);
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
        
        // The policy code depends on whether the sentinel was missing: 1 when it was just
        // scheduled, 2 when it was already pending.
        int existingWorkPolicy;
        if (scheduleAlarmNeedsToSchedule) {
            existingWorkPolicy = 1;
        }
        else {
            existingWorkPolicy = 2;
        }

        // constraints for the update worker
        UriListState contentUriTriggers = new UriListState();
        // Charging is required, while device idle, battery-not-low and storage-not-low are not.
        // The network type and content-trigger fields are written twice with the same values, and
        // the later write wins.
        Constraints constraints = new Constraints(0);
        constraints.requiredNetworkType = 1;
        constraints.triggerContentUpdateDelay = -1L;
        constraints.triggerMaxContentDelay = -1L;
        constraints.contentUriTriggers = new UriListState();
        constraints.requiresCharging = true;
        final int sdkVersionInt = Build.VERSION.SDK_INT;
        constraints.requiresDeviceIdle = false;
        constraints.requiredNetworkType = 1;
        constraints.requiresBatteryNotLow = false;
        constraints.requiresStorageNotLow = false;
        // On API 24 and later, contentUriTriggers is replaced by the list created above.
        if (sdkVersionInt >= 24) {
            constraints.contentUriTriggers = contentUriTriggers;
            constraints.triggerContentUpdateDelay = -1L;
            constraints.triggerMaxContentDelay = -1L;
        }

        Class<NapplicationUpdateWorker> updateWorkerClass = NapplicationUpdateWorker.class;
        NotificationEntry maxWait = WorkManagerEnsurer.maxWait;
        // With the values in WorkManagerEnsurer, the repeat interval is 20 hours and the flex
        // interval is 16 hours. intValue() drops any fractional part.
        long repeatInterval = ((Number) maxWait.value).intValue();
        TimeUnit repeatUnit = (TimeUnit) maxWait.unit;
        NotificationEntry minWait = WorkManagerEnsurer.minWait;
        int flexInterval = ((Number) minWait.value).intValue();
        TimeUnit flexUnit = (TimeUnit) minWait.unit;

        final PeriodicWorkRequestBuilder builder2 = new PeriodicWorkRequestBuilder(updateWorkerClass, repeatInterval, repeatUnit, flexInterval, flexUnit);
        ((WorkSpec) builder2.b).constraints = constraints;
        WorkRequest workRequest = (WorkRequest) builder2.b();

        WorkManagerImpl workManagerImpl = (WorkManagerImpl) workManager;
        workManagerImpl.getClass();
        // existingWorkPolicy can only be 1 or 2, so updatePolicy always equals it. The update
        // worker is enqueued under the unique name "1_______key".
        int updatePolicy = existingWorkPolicy == 2 ? 2 : 1;
        (new EnqueueRunnable(workManagerImpl, "1_______key", updatePolicy, Collections.singletonList(workRequest))).enqueue();

        // constraints for the cleanup worker
        UriListState cleanupContentUriTriggers = new UriListState();
        Constraints cleanupConstraints = new Constraints(0);
        cleanupConstraints.requiredNetworkType = 1;
        cleanupConstraints.triggerContentUpdateDelay = -1L;
        cleanupConstraints.triggerMaxContentDelay = -1L;
        cleanupConstraints.contentUriTriggers = new UriListState();
        cleanupConstraints.requiresCharging = true;
        cleanupConstraints.requiresDeviceIdle = false;
        cleanupConstraints.requiredNetworkType = 1;
        cleanupConstraints.requiresBatteryNotLow = false;
        cleanupConstraints.requiresStorageNotLow = false;
        if (sdkVersionInt >= 24) {
            cleanupConstraints.contentUriTriggers = cleanupContentUriTriggers;
            cleanupConstraints.triggerContentUpdateDelay = -1L;
            cleanupConstraints.triggerMaxContentDelay = -1L;
        }

        Class<RealmCleanupWorker> workerClass = RealmCleanupWorker.class;
        // maxTimeBetweenFlexDurations holds the 20-hour repeat interval and
        // repeatIntervalDurationMillis the 16-hour flex interval, both in hours.
        long maxTimeBetweenFlexDurations = ((Number) maxWait.value).intValue();
        long repeatIntervalDurationMillis = ((Number) minWait.value).intValue();
        PeriodicWorkRequestBuilder workRequestBuilder3 = new PeriodicWorkRequestBuilder(workerClass, maxTimeBetweenFlexDurations, repeatUnit, repeatIntervalDurationMillis, flexUnit);
        ((WorkSpec) workRequestBuilder3.b).constraints = cleanupConstraints;
        WorkRequest workRequest2 = (WorkRequest) workRequestBuilder3.b();

        WorkManagerImpl cleanupWorkManagerImpl = (WorkManagerImpl) workManager;
        // id is still 1 here, so cleanupPolicy equals updatePolicy. The cleanup worker uses the
        // separate unique name "2_______key".
        int cleanupPolicy = existingWorkPolicy == 2 ? 2 : id;
        (new EnqueueRunnable(cleanupWorkManagerImpl, "2_______key", cleanupPolicy, Collections.singletonList(workRequest2))).enqueue();

        return Unit.INSTANCE;
    }
}
