package app.helpers2;

import app.episodes.Notification2;

import io.realm.P_2;

/**
 * Returns the Notification2 row for a task id in the given realm.
 */
public interface RowLookup {
    Notification2 getRow(P_2 realm, long IdTask);
}
