/*
 * Contract for looking up one Notification2 row by task id in a Realm.
 */
package app.helpers2;

import app.episodes.Notification2;

import io.realm.Realm;

public interface RowLookup {
    Notification2 getRow(Realm realm, long IdTask);
}
