/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/**
 * Realm's observer pair as RealmUpdateLambda has RealmResults.addChangeListener inlined: making
 * the pair adds the listener (d) to the results (e_2); RealmUpdateLambda removes it again through
 * the results after its block.
 */
public final class n_2 {
    public final Object d;
    public final Object e_2;

    public n_2(Object listener, RealmResults results) {
        this.d = listener;
        this.e_2 = results;
        results.addChangeListener((OrderedRealmCollectionChangeListener) listener);
    }
}
