package app.adapter;

import app.nap.realmtasks.RealmActionLambda;
import app.sync.RealmDataSource;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Change callback of a DelayedAction, called with the property, the previous and the current
 * value. Kind 2 serves a RealmDataSource and its stored SyncState: it follows the current state
 * object, and each change of it (its version is raised after each sync) refreshes the items the
 * data source has pending (RealmActionLambda kind 6).
 */
public final class ScheduleChangeHandler extends Lambda implements Function3, RealmChangeListener {
    public final int kind;
    public final Object target;

    public ScheduleChangeHandler(int kind, Object target) {
        super(3);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object property, Object previous, Object current) {
        if (previous != null && RealmObject.isValid((RealmObject) previous)) {
            ((RealmObject) previous).z(this);
        }
        if (current != null) {
            ((RealmObject) current).u(this);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onChange(Object state) {
        RealmDataSource dataSource = (RealmDataSource) this.target;
        dataSource.realmHandler.launchWithRealm(new RealmActionLambda(6, dataSource));
    }
}
