/*
 * One Realm change listener class serving three callbacks on a LoadTabJob, chosen by kind: 0 for a
 * RealmList, 1 for a RealmObject and any other value for RealmResults. Each change is checked and
 * either the changed value or, when the check fails, null is passed to the matching LoadTabJob
 * update method.
 */
package milatra;

import app.tasks.LoadTabJob;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

public final class RealmChangeDispatcher implements RealmChangeListener {
    /**
     * Kind also fixes the runtime types of target and of the changed value; a mismatch throws
     * ClassCastException in onChange.
     */
    public final int kind;
    public final Object target;

    public RealmChangeDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.realm.RealmChangeListener
    public final void onChange(Object obj) {
        switch (this.kind) {
            case 0:
                RealmList list = (RealmList) obj;
                LoadTabJob loadTabJob = (LoadTabJob) this.target;
                Intrinsics.checkNotNullParameter(loadTabJob, "this$0");
                if (list.a()) {
                    loadTabJob.updateList(list);
                    return;
                } else {
                    loadTabJob.updateList(null);
                    return;
                }
            case 1:
                RealmObject object = (RealmObject) obj;
                LoadTabJob loadTabJob2 = (LoadTabJob) this.target;
                Intrinsics.checkNotNullParameter(loadTabJob2, "this$0");
                // A null object throws NullPointerException here, before RealmObject.y is called.
                object.getClass();
                if (RealmObject.y(object)) {
                    loadTabJob2.updateObject(object);
                    return;
                } else {
                    loadTabJob2.updateObject(null);
                    return;
                }
            // Catches every kind other than 0 and 1, so an unexpected kind is handled as a
            // RealmResults listener.
            default:
                RealmResults results = (RealmResults) obj;
                LoadTabJob loadTabJob3 = (LoadTabJob) this.target;
                Intrinsics.checkNotNullParameter(loadTabJob3, "this$0");
                if (results.g.j()) {
                    loadTabJob3.updateResults(results);
                    return;
                } else {
                    loadTabJob3.updateResults(null);
                    return;
                }
        }
    }
}
