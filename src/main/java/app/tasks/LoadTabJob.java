package app.tasks;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * Receiver of milatra.RealmChangeDispatcher: a list, an object or results after a change, or null
 * once it is no longer valid.
 */
public interface LoadTabJob {
    void updateList(RealmList list);

    void updateObject(RealmObject object);

    void updateResults(RealmResults results);
}
