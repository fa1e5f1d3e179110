/*
 * Contract for fetching the first or last ItemList for a task id from a Realm.
 */
package app.helpers2;

import app.episodes.ItemList;

import io.realm.Realm;

public interface RealmReader {
    ItemList findFirst(Realm realm, long IdTask);
    ItemList findLast(Realm realm, long IdTask);
}
