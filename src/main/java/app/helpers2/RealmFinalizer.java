/*
 * Adds a finish step that takes a Realm to the NapSchedulerProvider contract.
 */
package app.helpers2;

import app.nap.session.NapSchedulerProvider;

import io.realm.Realm;

public interface RealmFinalizer extends NapSchedulerProvider {
    void finish(Realm realm);
}
