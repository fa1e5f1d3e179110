package app.helpers2;

import app.episodes.SnoozeState;

import io.realm.P_2;

/**
 * Both methods map a realm and a task id to a SnoozeState.
 */
public interface ObjectLoader {
    SnoozeState loadObject(P_2 realm, long idtask);
    SnoozeState loadList(P_2 realm, long idtask);
}
