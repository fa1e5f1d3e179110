package app.adapter;

import app.nap.realmtasks.RealmActionLambda;
import app.sync.RealmDataSource;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Change callback of a DelayedAction, called with the property, the previous and the current
 * value. Kind 0 serves ScheduleResultsAdapter and its results: it shows the current results and
 * is told of each change of them. Kind 2 serves a RealmDataSource and its stored SyncState: it follows the current state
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
        if (kind == 0) {
            // ScheduleResultsAdapter's results: the adapter follows the current results.
            if (previous != null && ((RealmResults) previous).a()) {
                ((RealmResults) previous).n(this);
            }
            if (current != null) {
                ((RealmResults) current).k(this);
            }
            ScheduleResultsAdapter adapter = (ScheduleResultsAdapter) this.target;
            adapter.schedules = (RealmResults) current;
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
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
        if (kind == 0) {
            ((ScheduleResultsAdapter) this.target).notifyDataSetChanged();
            return;
        }
        RealmDataSource dataSource = (RealmDataSource) this.target;
        dataSource.realmHandler.launchWithRealm(new RealmActionLambda(6, dataSource));
    }
}
