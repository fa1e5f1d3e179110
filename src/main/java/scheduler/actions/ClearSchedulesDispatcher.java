package scheduler.actions;

import app.episodes.Schedule;

import g6.p_2;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.Realm;

/**
 * Runs ClearSchedulesTransaction: action 0 passes mode 0, any other value passes mode 1.
 */
public final class ClearSchedulesDispatcher extends h6.h_2 implements p_2 {
    public final int action;
    public final NapSchedulerForegroundMessageService service;

    public ClearSchedulesDispatcher(NapSchedulerForegroundMessageService napScheduler, int mDispatcher) {
        super(2);
        action = mDispatcher;
        service = napScheduler;
    }

    /**
     * The parameters shadow the fields: action is the Realm and service the schedule, so the
     * service comes from this.service.
     */
    @Override
    public final Object l(Object action, Object service) {

        if (this.action != 0) {
            Realm realm = (Realm) action;
            Schedule napScheduler = (Schedule) service;
            h6.g_2.e(realm, "realm");
            h6.g_2.e(napScheduler, "napScheduler");
            realm.n(new ClearSchedulesTransaction(1, napScheduler, this.service));
            return U5.h_2.a;

        } else {
            Realm realm = (Realm) action;
            Schedule napScheduler = (Schedule) service;
            h6.g_2.e(realm, "realm");
            h6.g_2.e(napScheduler, "napScheduler");
            realm.n(new ClearSchedulesTransaction(0, napScheduler, this.service));
            return U5.h_2.a;
        }
    }
}
