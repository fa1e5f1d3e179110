package app.adapter;

import app.nap.realmtasks.RealmActionLambda;
import app.sync.RealmDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Change callback of a DelayedAction, called with the property, the previous and the current
 * value. Kind 2 serves a RealmDataSource: when a present SyncState is stored, the items it has
 * pending are refreshed in the realm (RealmActionLambda kind 6).
 */
public final class ScheduleChangeHandler extends Lambda implements Function3 {
    public final int kind;
    public final Object target;

    public ScheduleChangeHandler(int kind, Object target) {
        super(3);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object property, Object previous, Object current) {
        RealmDataSource dataSource = (RealmDataSource) this.target;
        if (current != null) {
            dataSource.realmHandler.launchWithRealm(new RealmActionLambda(6, dataSource));
        }
        return Unit.INSTANCE;
    }
}
