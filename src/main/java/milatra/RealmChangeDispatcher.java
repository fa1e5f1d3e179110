package milatra;

import app.tasks.LoadTabJob;

import kotlin.jvm.internal.Intrinsics;

import io.realm.e0_2;
import io.realm.k0_2;
import io.realm.s0;
import io.realm.z0_2;

/**
 * One listener type for three change kinds. kind picks the branch, and target must be a LoadTabJob
 * for every kind or the cast fails.
 */
public final class RealmChangeDispatcher implements e0_2 {
    public final int kind;
    public final Object target;

    public RealmChangeDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.realm.e0_2
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                k0_2 list = (k0_2) obj;
                LoadTabJob loadTabJob = (LoadTabJob) this.target;
                Intrinsics.checkNotNullParameter(loadTabJob, "this$0");
                // When list.a() is false the job gets null instead of the list.
                if (list.a()) {
                    loadTabJob.updateList(list);
                    return;
                } else {
                    loadTabJob.updateList(null);
                    return;
                }
            case 1:
                s0 object = (s0) obj;
                LoadTabJob loadTabJob2 = (LoadTabJob) this.target;
                Intrinsics.checkNotNullParameter(loadTabJob2, "this$0");
                // A null object throws NullPointerException here, before s0.y is called.
                object.getClass();
                if (s0.y(object)) {
                    loadTabJob2.updateObject(object);
                    return;
                } else {
                    loadTabJob2.updateObject(null);
                    return;
                }
            // Every kind other than 0 or 1 is handled as results.
            default:
                z0_2 results = (z0_2) obj;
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
