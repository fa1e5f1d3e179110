/*
 * Realm transaction with two modes, chosen by action. Mode 0 passes the service and schedule to
 * SchedulerSync.sync. Any other mode first reads the schedule's id, state, item snapshot and
 * repeat group, and then calls v() on the group and the schedule. It then cancels the alarms for
 * the saved id, passes the state to service.releaseState when it still checks out, and cancels
 * each saved item that still checks out. The schedule and service are fixed at construction, and
 * execute reads them each time it runs.
 */
package scheduler.actions;

import app.episodes.AppGroup;
import app.episodes.Schedule;
import app.episodes.Schedule2;
import app.episodes.ScheduleLink;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import java.util.Iterator;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmObject;
import java.util.Iterator;

import scheduling.ItemAlarms;
import scheduling.SchedulerSync;

public final class ClearSchedulesTransaction implements Realm.Transaction {
    public final int action;
    public final Schedule napScheduler;
    public final NapSchedulerForegroundMessageService service;

    public ClearSchedulesTransaction(int action, Schedule napScheduler, NapSchedulerForegroundMessageService service) {
        super();
        this.action = action;
        this.service = service;
        this.napScheduler = napScheduler;
    }

    @Override
    public final void execute(Realm realm) {

        if (action == 0) {
            NapSchedulerForegroundMessageService service = this.service;
            Schedule napScheduler = this.napScheduler;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "$napScheduler");
            SchedulerSync.sync(service, napScheduler);

        } else {
            NapSchedulerForegroundMessageService service = this.service;
            Schedule napScheduler = this.napScheduler;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "$napScheduler");

            // Id, state and items are all read before napScheduler.v() is called, so the steps
            // after that call use only these local values and never read the schedule again.
            long id = napScheduler.getId();
            ScheduleLink state = napScheduler.getState();
            // Taking an OrderedRealmCollectionSnapshot fixes the set of items to visit at this
            // point. The loop at the end therefore walks these items, not whatever the live list
            // holds later.
            OrderedRealmCollectionSnapshot itemsSnapshot = napScheduler.getItems().m();
            AppGroup repeatedGroup = napScheduler.getRepeat();
            if (repeatedGroup != null) {
                repeatedGroup.v();
            }

            napScheduler.v();
            ItemAlarms.cancelAll(service, id);
            // The state is released only when it is non-null and RealmObject.y(state) returns
            // true; otherwise validState stays null and releaseState is skipped.
            ScheduleLink validState = state;
            if (state == null) {
                validState = null;
            } else if (!RealmObject.y(state)) {
                validState = null;
            }

            if (validState != null) {
                // The false argument is passed on every release made from here.
                service.releaseState(validState, false);
            }

            Iterator alarmEntries = itemsSnapshot.iterator();

            while (alarmEntries.hasNext()) {

                RealmObject alarm = (RealmObject) alarmEntries.next();

                // Items for which RealmObject.y returns false are skipped, so only those passing
                // the check reach ItemAlarms.cancel.
                if (RealmObject.y(alarm)) {
                    ItemAlarms.cancel((Schedule2) alarm);
                }
            }
        }
    }
}
