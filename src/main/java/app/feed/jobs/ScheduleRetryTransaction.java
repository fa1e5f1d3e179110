/*
 * Serves two callback roles through the same three fields. As a critical section, execute() asks
 * an UploadJob's work scheduler to schedule a transport context again with the next attempt
 * number. As a Realm transaction, type 0 sets a feed's exclusive badge to retryCount. Any other
 * type applies retryCount as a Schedule's priority and link kind, and turns the schedule on when
 * it is off and scheduling is allowed.
 */
package app.feed.jobs;

import app.episodes.ItemList;
import app.episodes.Schedule;
import app.episodes.ScheduleLink;
import app.helpers.AppHelpers;
import app.resources.StringResources;

import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.Realm;
import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import app.factory.UploadJob;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ScheduleRetryTransaction implements Realm.Transaction, SynchronizationGuard.CriticalSection<Object> {
    public final int type;

    /**
     * This constructor always sets type 1, with the schedule as target and the service as payload.
     * In that branch, retryCount is applied as the new priority.
     */
    public ScheduleRetryTransaction(int retryCount, Schedule schedule, NapSchedulerForegroundMessageService service) {
        this.type = 1;
        this.target = schedule;
        this.retryCount = retryCount;
        this.payload = service;
    }

    /**
     * Schedules the next attempt for the transport context.
     */
    @Override
    public Object execute() {
        // execute() ignores type and needs an UploadJob target and a TransportContext payload,
        // which only the four-argument constructor can supply. With retryCount 2 it schedules
        // attempt 3 and passes false as the last argument.
        int nextRetry;
        nextRetry = this.retryCount + 1;
        ((UploadJob) this.target).workScheduler.schedule((TransportContext) this.payload, nextRetry, false);
        return null;
    }

    @Override
    public void execute(Realm realm) {
        int retryCount = this.retryCount;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter((FeedMessageService) target, "this$0");
                Intrinsics.checkNotNullParameter((ItemList) payload, "$feed");
                Intrinsics.checkNotNull(realm);
                int defaultFlags = FeedMessageService.defaultFlags;
                FeedMessageService.setExclusiveBadge(realm, (ItemList) payload, retryCount);
                break;
            default:
                Intrinsics.checkNotNullParameter((Schedule) target, "$napScheduler");
                NapSchedulerForegroundMessageService service2 = (NapSchedulerForegroundMessageService) payload;
                // Nothing changes when the priority already equals retryCount, so repeated runs
                // with the same value do no work.
                if (((Schedule) target).getPriority() != retryCount) {
                    ((Schedule) target).setPriority(retryCount);
                    ScheduleLink link = ((Schedule) target).getLink();
                    if (link != null) {
                        link.setKind(retryCount);
                    }
                    // This step can only activate the schedule; it never deactivates it.
                    if (!((Schedule) target).isEnabled() && StringResources.isSchedulingAllowed(service2)) {
                        AppHelpers.setNapActive(service2, (Schedule) target, true);
                    }
                }
                break;
        }
    }

    public ScheduleRetryTransaction(Object target, Object payload, int retryCount, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.retryCount = retryCount;
    }

    public final Object target;
    public final Object payload;
    public final int retryCount;
}
