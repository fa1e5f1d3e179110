package app.helpers2;

import app.episodes.ItemList;

import io.realm.P_2;

/**
 * Both methods build an ItemList from the passed realm; insertOrUpdate also takes a task id and
 * state flags.
 */
public interface RealmWriter {
    ItemList insertOrUpdate(P_2 realm, long idtask, int interval, boolean expired, boolean popup, boolean closed, boolean selected, boolean finished);
    ItemList createRow(P_2 realm);
}
