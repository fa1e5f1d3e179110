package app.helpers2;

import app.episodes.ItemList;

import io.realm.P_2;

/**
 * Both lookups take a realm and a task id and return one ItemList.
 */
public interface RealmReader {
    ItemList findFirst(P_2 realm, long IdTask);
    ItemList findLast(P_2 realm, long IdTask);
}
