package app.tasks;

import io.realm.k0_2;
import io.realm.s0;
import io.realm.z0_2;

/**
 * Receiver of milatra.RealmChangeDispatcher: a list, an object or results after a change, or null
 * once it is no longer valid.
 */
public interface LoadTabJob {
    void updateList(k0_2 list);

    void updateObject(s0 object);

    void updateResults(z0_2 results);
}
