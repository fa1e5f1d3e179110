/*
 * Mutable box for the results that a results-mode listener emits; the value may be null.
 */
package app.store;

import io.realm.RealmResults;

public final class ResultsHolder {
   public RealmResults results;
}
