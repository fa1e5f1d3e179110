/*
 * Contract for loading one object or a list by task id from a Realm.
 */
package app.helpers2;

import app.episodes.SnoozeState;

import io.realm.Realm;

public interface ObjectLoader {
    SnoozeState loadObject(Realm realm, long idtask);
    SnoozeState loadList(Realm realm, long idtask);
}
