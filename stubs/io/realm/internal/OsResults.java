/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

import io.realm.RealmResults;

/** The native side of results: validity and the removal of listeners. */
public class OsResults {
    private final RealmResults<?> results;

    public OsResults(RealmResults<?> results) {
        this.results = results;
    }

    /** isValid. */
    public boolean j() {
        return results.a();
    }

    /** removeListener. */
    public void m(Object observer, Object listener) {
        results.removeListener(listener);
    }

}
