package app.helpers2;

import app.nap.session.NapSchedulerProvider;

import io.realm.P_2;

/**
 * Also a NapSchedulerProvider, so it can be passed wherever one is expected.
 */
public interface RealmFinalizer extends NapSchedulerProvider {
    void finish(P_2 realm);
}
