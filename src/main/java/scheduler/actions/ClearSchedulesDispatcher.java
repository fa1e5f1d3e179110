/*
 * Wraps a two-argument callback that takes a Realm and a Schedule, checks that neither is null,
 * and hands a ClearSchedulesTransaction carrying the stored service to realm.n. The action chosen
 * at construction picks the transaction mode, and the callback returns Unit in both branches.
 */
package scheduler.actions;

import app.episodes.Schedule;

import kotlin.jvm.functions.Function2;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.Realm;

public final class ClearSchedulesDispatcher extends kotlin.jvm.internal.Lambda implements Function2 {
    /**
     * Selects the ClearSchedulesTransaction mode: zero gives mode 0, and any other value gives
     * mode 1.
     */
    public final int action;
    public final NapSchedulerForegroundMessageService service;

    public ClearSchedulesDispatcher(NapSchedulerForegroundMessageService napScheduler, int mDispatcher) {
        super(2);
        action = mDispatcher;
        service = napScheduler;
    }

    @Override
    public final Object invoke(Object action, Object service) {

        // Any non-zero action, not only 1, takes this branch. For example, action 5 still builds
        // ClearSchedulesTransaction(1, ...).
        if (this.action != 0) {
            Realm realm = (Realm) action;
            Schedule napScheduler = (Schedule) service;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "napScheduler");
            realm.n(new ClearSchedulesTransaction(1, napScheduler, this.service));
            return kotlin.Unit.INSTANCE;

        } else {
            Realm realm = (Realm) action;
            Schedule napScheduler = (Schedule) service;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "napScheduler");
            realm.n(new ClearSchedulesTransaction(0, napScheduler, this.service));
            return kotlin.Unit.INSTANCE;
        }
    }
}
