/*
 * Gathers the startup collaborators and builds the coroutine scope they run in. The class starts
 * nothing itself. Other code reads its fields; ScheduleWorkersAction, for example, takes
 * workManagerEnsurer from it to enqueue the periodic workers.
 */
package app.scheduling;

import app.di.FlagState;
import app.nap.session.RealmManager;
import app.realm.DispatcherHolder;
import app.realm.RealmFlowHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;

public final class StartupCoordinator {
    public final WorkManagerEnsurer workManagerEnsurer;
    public final RealmManager realmHandler;
    public final NapSchedulerImpl napSchedulerEnsurer;
    public final SnoozeEnsurer snoozeEnsurer;
    public final FlagState napAppState;
    public final CoroutineScope scope;

    public StartupCoordinator(
            final DispatcherHolder dispatchers,
            RealmFlowHolder processScope,
            WorkManagerEnsurer workManagerEnsurer,
            RealmManager realmHandler,
            NapSchedulerImpl napSchedulerEnsurer,
            SnoozeEnsurer snoozeEnsurer,
            FlagState napAppState
    ) {
        // dispatchers and processScope are checked but not stored, so only their combination in
        // scope remains.
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        Intrinsics.checkNotNullParameter(processScope, "processScope");
        Intrinsics.checkNotNullParameter(workManagerEnsurer, "workManagerEnsurer");
        Intrinsics.checkNotNullParameter(realmHandler, "realmHandler");
        Intrinsics.checkNotNullParameter(napSchedulerEnsurer, "napSchedulerEnsurer");
        Intrinsics.checkNotNullParameter(snoozeEnsurer, "snoozeEnsurer");
        Intrinsics.checkNotNullParameter(napAppState, "napAppState");
        this.workManagerEnsurer = workManagerEnsurer;
        this.realmHandler = realmHandler;
        this.napSchedulerEnsurer = napSchedulerEnsurer;
        this.snoozeEnsurer = snoozeEnsurer;
        this.napAppState = napAppState;

        // Adding the IO dispatcher to the process scope keeps that scope's Job. Work launched in
        // this scope therefore runs on the IO dispatcher and is cancelled together with the
        // process scope.
        this.scope = CoroutineScopeKt.plus(processScope, dispatchers.ioDispatcher);

    }


}
