/*
 * Interface exposing a RealmManager and an update taking two flags and a callback.
 */
package app.service.tasks;

import app.nap.session.RealmManager;

import kotlin.jvm.functions.Function1;

public interface TaskController {
    RealmManager getState();

    void update(boolean enabled, boolean force, Function1 callback);
}
