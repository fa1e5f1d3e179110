package app.service.tasks;

import app.nap.session.RealmManager;

import g6.l_2;

/**
 * Exposes the realm manager state and an update entry point that takes enabled and force flags
 * plus a callback.
 */
public interface TaskController {
    RealmManager getState();

    void update(boolean enabled, boolean force, l_2 callback);
}
