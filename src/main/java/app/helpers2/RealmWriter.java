/*
 * Contract for writing an ItemList from a task id, an interval and six flags, or for creating a
 * row from the Realm alone.
 */
package app.helpers2;

import app.episodes.ItemList;

import io.realm.Realm;

public interface RealmWriter {
    ItemList insertOrUpdate(Realm realm, long idtask, int interval, boolean expired, boolean popup, boolean closed, boolean selected, boolean finished);
    ItemList createRow(Realm realm);
}
